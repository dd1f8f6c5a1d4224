package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;

import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MusicNotificationTest {

    @After
    public void adsNotReady() {
        UnityPlayerActivity.isAdInit = false;
    }

    @Test
    public void theNotificationWaitsForTheAdsThenStopsAtItsHiddenServiceName() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        MusicNotification.onShowNotification(app, "<b>1</b> 首歌");
        assertEquals(0, shadowOf(notifications).size());

        UnityPlayerActivity.isAdInit = true; // and is_tf matches: both "" here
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
