package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class TTSafeSDKUtilsTest {

    @Test
    public void theTokenReachesUnity() throws Exception {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        UnityPlayer.lastMessage = null;
        // The SDK app id and licence are hidden (""), so the start's call stops before the SDK.
        TTSafeSDKUtils.initSafeSDK(game, "official");
        assertNull(TTSafeSDKUtils.getDev_token());
        assertNull(UnityPlayer.lastMessage);

        // Past that guard: the SDK set up with the token observer, then asked for the token.
        Method initMetaSec = TTSafeSDKUtils.class.getDeclaredMethod("initMetaSec", UnityPlayerActivity.class, String.class);
        initMetaSec.setAccessible(true);
        initMetaSec.invoke(null, game, "official");
        com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils.initToken("");
        String token = TTSafeSDKUtils.getDev_token();
        assertTrue(token != null && !token.isEmpty());
        assertEquals("AndroidBridge.(" + token + ")", UnityPlayer.lastMessage);
    }
}
