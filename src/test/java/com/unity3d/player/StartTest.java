package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.appconfig.AppConfigManager;
import com.android.appconfig.JyfsqAppImp;
import com.melneza.baseutils.SpUtils;
import com.melneza.baseutils.u1b1e;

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
