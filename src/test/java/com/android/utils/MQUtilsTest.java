/*
 * Checks, under Robolectric, that both startMQ overloads launch MQConversationActivity from the
 * running UnityPlayerActivity, passing the device's Android ID as the customized id and the client
 * info as a HashMap extra. The four-argument call must leave the scheduled group unset. The
 * five-argument call carries the group, a redirect rule and the info as an update. The chat's
 * MQManager service flag must follow the chat screen's lifecycle, and the game activity is set up
 * first because the started intents are read from its shadow.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;

import com.meiqia.core.MQManager;
import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MQUtilsTest {

    @Test
    public void bothFormsOpenTheChatWithTheClientInfoAndCloseTheServiceWhenItCloses() {
        // The customized id is expected to equal this value, so it has to be written to the secure
        // settings before startMQ reads it.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-1");
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        MQUtils.startMQ("", "Tom", "13800000000", "1");
        Intent chat = shadowOf(game).getNextStartedActivity();
        assertEquals(MQConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("dev-1", chat.getStringExtra(MQIntentBuilder.CUSTOMIZED_ID));
        assertTrue(chat.getSerializableExtra(MQIntentBuilder.CLIENT_INFO) instanceof HashMap);
        assertNull(chat.getStringExtra(MQIntentBuilder.SCHEDULED_GROUP));

        MQUtils.startMQ("group-7", "Tom", "13800000000", "2", "came back");
        chat = shadowOf(game).getNextStartedActivity();
        assertEquals("group-7", chat.getStringExtra(MQIntentBuilder.SCHEDULED_GROUP));
        assertEquals("REDIRECT_GROUP", chat.getStringExtra(MQIntentBuilder.SCHEDULE_RULE));
        assertTrue(chat.getSerializableExtra(MQIntentBuilder.UPDATE_CLIENT_INFO) instanceof HashMap);

        // Building the chat screen from the captured intent runs its setup steps, which must open
        // the manager's service; pause, stop and destroy must close it again.
        ActivityController<MQConversationActivity> screen = Robolectric.buildActivity(MQConversationActivity.class, chat).setup();
        MQManager manager = MQManager.getInstance(screen.get());
        assertTrue(manager.serviceOpen);
        screen.pause().stop().destroy();
        assertFalse(manager.serviceOpen);
    }
}
