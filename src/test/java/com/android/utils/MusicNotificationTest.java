/*
 * Checks that MusicNotification posts nothing until the ads are marked initialized and the stored
 * ad setting has been loaded. Once both hold, the show call fails with a NullPointerException, and
 * the later data and click updates still post nothing. The @After hook resets
 * UnityPlayerActivity.isAdInit because the field is static and would otherwise carry over into
 * later tests.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicNotificationTest {

    /** The ad setting kept from the ad server, with an is_tf that matches the hidden one (""). */
    static void adSettingMatches() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferencesHelper.getInstance(app).putString("adx_setting", "{\"data\":{\"is_tf\":\"\"}}");
        AdTool.getAdTool().getAdxManager().init(app, null);
    }

    @After
    public void adsNotReady() {
        UnityPlayerActivity.isAdInit = false;
    }

    @Test
    public void theNotificationWaitsForTheAdsThenStopsAtItsHiddenServiceName() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // With isAdInit still false this call must return without posting anything.
        MusicNotification.onShowNotification(app, "<b>1</b> 首歌");
        assertEquals(0, shadowOf(notifications).size());

        UnityPlayerActivity.isAdInit = true;
        adSettingMatches();
        try {
            MusicNotification.onShowNotification(app, "<b>1</b> 首歌");
            fail();
        } catch (NullPointerException expected) {
            // getSystemService("") gives no notification manager
        }
        MusicNotification.updateData("<b>2</b> 首歌");
        MusicNotification.updateClick(app, true);
        assertEquals(0, shadowOf(notifications).size());
    }
}
