/*
 * Launches UnityPlayerActivity under Robolectric and checks its start-up. The Unity view must come
 * first in the content view, and a launch with a stored agreement must fetch the ad setting from a
 * mock server and lay the splash over it. Login broadcasts must still reach Unity only as often
 * after a relaunch, and the anti-addiction dialog's button must finish the activity. The last two
 * tests check that config and preference helpers agree with each other.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.appconfig.AppConfigManager;
import com.android.appconfig.JyfsqAppImp;
import com.melneza.baseutils.SpUtils;
import com.melneza.baseutils.BooleanPreferences;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melneza.retrofithttp.RetrofitHttpManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import android.view.ViewGroup;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launchShowsTheUnityView() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        assertTrue(activity.findViewById(android.R.id.content) != null);
        android.view.ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void agreedLaunchRunsTheStartUpWorkAndShowsTheSplashAd() throws Exception {
        final long splashSlot = AppConfigManager.getInstance().getSplashSlotId();
        // The dispatcher runs on server threads, so the paths it records go into a synchronized
        // set.
        final Set<String> paths = java.util.Collections.synchronizedSet(new HashSet<>());
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                paths.add(request.getPath());
                // Every path gets "{}" except the ad setting, which gets a waterfall for the app's
                // splash slot: ks with no unit id, then gdt with "g1".
                return new MockResponse().setBody(!request.getPath().endsWith("adx/setting") ? "{}"
                        : "{\"code\":0,\"data\":{\"as\":[{\"slot_id\":" + splashSlot
                        + ",\"wf\":{\"so\":[{\"id\":\"ks\",\"si\":\"\"},{\"id\":\"gdt\",\"si\":\"g1\"}]}}]}}");
            }
        });
        server.start();
        RetrofitHttpManager.getInstance().setBaseUrl(server.url("/").toString()).setRetryCount(0);
        BooleanPreferences.putBoolean("", false); // an earlier launch kept the privacy agreement, but no ad setting
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Waits up to about 5 s for a second content child, the ad container, that holds at least
        // one view.
        for (int i = 0; i < 100 && (content.getChildCount() < 2 || ((ViewGroup) content.getChildAt(1)).getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, content.getChildCount());
        assertTrue(((ViewGroup) content.getChildAt(1)).getChildCount() > 0); // the ad, over the Unity view
        assertTrue(UnityPlayerActivity.isAdInit);
        // Each round advances the main looper clock by 6 s so that timed reporting work can fire,
        // for up to 50 rounds.
        for (int i = 0; i < 50 && !paths.contains("/logstores//track"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
            Thread.sleep(50);
        }
        server.shutdown();
        assertTrue(paths.toString(), paths.contains("/logstores//track")); // reporting started
        // Another 10 s lets the splash end and removes its container, which leaves only the Unity
        // view.
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
        assertEquals(1, content.getChildCount()); // the splash is over
    }

    @Test
    public void aLoginAnswerReachesUnityAsOftenAfterTheLauncherWasClosedAndOpenedAgain() {
        ActivityController<UnityPlayerActivity> first = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        // The counts must match before and after the destroy and relaunch. Otherwise the destroyed
        // launcher would still be logging the answer, or the new one would not have taken its
        // place.
        int heard = loginAnswersHeard(); // launchers of other tests still open in this process hear it too
        first.destroy();
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        assertEquals(heard, loginAnswersHeard());
    }

    private static int loginAnswersHeard() {
        // The log is cleared first, and the broadcast is delivered synchronously, so the count
        // holds only the UnityPlayer log lines caused by this one broadcast.
        ShadowLog.clear();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcastSync(new Intent("wx_login").putExtra("code", "c"));
        return ShadowLog.getLogsForTag("UnityPlayer").size();
    }

    @Test
    public void antiAddictionExitClosesTheGame() {
        UnityPlayerActivity activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        com.android.utils.dialog.DialogHelper.showATDialog();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void configAnswersTheKeptApp() {
        // Every hidden package name is "", so the last registered config is the one kept.
        JyfsqAppImp kept = new JyfsqAppImp();
        AppConfigManager config = AppConfigManager.getInstance();
        assertEquals(kept.getSplashSlotId(), config.getSplashSlotId());
        assertEquals(kept.getRewardSlotId(), config.getRewardSlotId());
        assertEquals(kept.getBannerSlotId(), config.getBannerSlotId());
    }

    /**
     * Each pair of helpers must read what the other wrote, so the two pairs share their stored
     * values.
     */
    @Test
    public void preferenceWrittenByOneHelperIsReadByAnother() {
        BooleanPreferences.putBoolean("agreed", true);
        assertTrue(SpUtils.getBoolean("agreed", false));
        SpUtils.putString("oaid", "abc");
        assertEquals("abc", com.melneza.baseutils.SharedPrefUtils.getString("oaid", ""));
    }
}
