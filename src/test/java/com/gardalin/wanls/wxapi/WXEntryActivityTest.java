/*
 * Tests for the two WXEntryActivity classes in different packages, launched with an intent shaped
 * like a WeChat reply. The intent carries the response's own Bundle plus the token, sender-package
 * and checksum extras added in answer. A login reply sends its code to Unity as wx_login, a share
 * reply shows a toast, and a denied login just finishes. UnityPlayerActivity is set up before each
 * test and left open.
 */
package com.gardalin.wanls.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Before
    public void launchTheStart() { // it listens for the login; kept open (not destroyed) through the test
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    /** The intent WeChat sends back to the app's entry screen. */
    private static Intent answer(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        return new Intent().putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0, "com.tencent.mm"));
    }

    @Test
    public void loginAnswerReachesUnityWithItsCode() {
        // Both entry screens must behave the same.
        for (Class<? extends Activity> screen : java.util.Arrays.asList(WXEntryActivity.class,
                com.thread.wgmxa.wxapi.WXEntryActivity.class)) {
            SendAuth.Resp resp = new SendAuth.Resp();
            // The code embeds the class name, so the Unity message shows which screen forwarded
            // it.
            resp.code = "code-" + screen.getName();
            Activity activity = Robolectric.buildActivity(screen, answer(resp)).create().get();
            // The Unity message is delivered through the main looper, so it is idled before the
            // check.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("AndroidBridge.wx_login(code-" + screen.getName() + ")", UnityPlayer.lastMessage);
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void shareAnswerShowsTheToastAndAnErrorJustCloses() {
        // Cleared so that the login test's message can't satisfy the final assert.
        UnityPlayer.lastMessage = null;
        Activity shared = Robolectric.buildActivity(WXEntryActivity.class, answer(new SendMessageToWX.Resp())).create().get();
        // A share reply shows the success toast and closes the screen.
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shared.isFinishing());

        // Reset so the denied login is checked to add no toast.
        ShadowToast.reset();
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // ERR_AUTH_DENIED finishes the screen with no toast and no message to Unity.
        Activity failed = Robolectric.buildActivity(WXEntryActivity.class, answer(denied)).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(failed.isFinishing());
        assertNull(ShadowToast.getLatestToast());
        assertNull(UnityPlayer.lastMessage);
    }
}
