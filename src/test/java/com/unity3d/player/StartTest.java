package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.appconfig.AppConfigManager;
import com.android.appconfig.JyfsqAppImp;
import com.melneza.baseutils.SpUtils;
import com.melneza.baseutils.u1b1e;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melneza.retrofithttp.RetrofitHttpManager;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    public void agreedLaunchRunsTheStartUpWork() throws Exception {
        MockWebServer server = new MockWebServer();
        for (int i = 0; i < 10; i++) {
            server.enqueue(new MockResponse().setBody("{}"));
        }
        server.start();
        RetrofitHttpManager.getInstance().setBaseUrl(server.url("/").toString()).setRetryCount(0);
        u1b1e.ላ("", false); // the privacy agreement given on an earlier launch
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        Set<String> paths = new HashSet<>();
        for (int i = 0; i < 100 && paths.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null) {
                paths.add(request.getPath());
            }
        }
        server.shutdown();
        assertTrue(paths.toString(), paths.contains("/logstores//track")); // reporting started
        assertTrue(paths.toString(), paths.contains("/adx/setting")); // the ad setting asked for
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

    @Test
    public void preferenceWrittenByOneHelperIsReadByAnother() {
        u1b1e.ላ("agreed", true);
        assertTrue(SpUtils.getBoolean("agreed", false));
        SpUtils.putString("oaid", "abc");
        assertEquals("abc", com.melneza.baseutils.SharedPrefUtils.getString("oaid", ""));
    }
}
