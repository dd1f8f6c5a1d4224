/*
 * Robolectric tests for PhonePermissionUtils, MPermissionUtil and MPermission. Every answer
 * follows Robolectric's permission state: permissions start denied, rationale flags are set on the
 * package manager shadow, and grants on the application shadow. PhonePermissionUtils is never
 * handed the activity, yet its requests and dialogs land on the one set up in setUp. The denial
 * report is checked through the tracker's event queue in SpUtils, which is written off the test
 * thread and therefore polled.
 */
package com.android.utils.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;

import com.BaseApplication;
import com.android.utils.PrivacyTest;
import com.melneza.baseutils.SpUtils;
import com.unity3d.player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Permissions: every answer comes from the host's permission state. */
@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    private static final String PHONE = Manifest.permission.READ_PHONE_STATE;
    private static final String CAMERA = Manifest.permission.CAMERA;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Called before the activity is set up, so every test starts after the same privacy-dialog
        // step.
        PrivacyTest.forgetDialog();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @Test
    public void phoneStateIsRequestedOnceThenTheTipsLeadToSettings() {
        // Robolectric grants nothing by default, so the phone permission starts denied.
        assertFalse(PhonePermissionUtils.isPermissionGranted());
        PhonePermissionUtils.requestPhoneStatusPermission();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The first request goes to the activity with code 4113 and shows no dialog.
        assertEquals(4113, request.requestCode);
        // The permission's name is a hidden string, so "" is what is asked for.
        assertEquals(List.of(""), List.of(request.requestedPermissions));
        assertNull(ShadowDialog.getLatestDialog());

        // Refused for good: asked before, still denied, no rationale wanted.
        PhonePermissionUtils.requestPhoneStatusPermission();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        // btn_ok opens the settings screen. The intent's scheme-specific part is the package name.
        tips.findViewById(R.id.btn_ok).performClick();
        assertEquals(activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getData().getSchemeSpecificPart());
    }

    @Test
    public void lookupsFollowTheHostsState() {
        // Only CAMERA asks for a rationale. Before any request PHONE has none either, so it does
        // not yet count as refused for good.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        assertEquals(List.of(PHONE, CAMERA), MPermissionUtil.findDeniedPermissions(activity, PHONE, CAMERA));
        // Denied and still showing a rationale leaves only CAMERA.
        assertEquals(List.of(CAMERA), MPermissionUtil.findDeniedPermissionWithoutNeverAskAgain(activity, PHONE, CAMERA));
        assertEquals(List.of(), MPermissionUtil.findNeverAskAgainPermissions(activity, PHONE, CAMERA));

        // After one request, PHONE is denied with no rationale and has been asked, so it becomes
        // never-ask-again.
        MPermission.with(activity).addRequestCode(7).permissions(PHONE, CAMERA).request();
        assertEquals(List.of(PHONE), MPermissionUtil.findNeverAskAgainPermissions(activity, PHONE, CAMERA));

        // Granting PHONE removes it from both the denied and the never-ask-again lists.
        shadowOf(activity.getApplication()).grantPermissions(PHONE);
        assertEquals(List.of(CAMERA), MPermissionUtil.findDeniedPermissions(activity, PHONE, CAMERA));
        assertEquals(List.of(), MPermissionUtil.findNeverAskAgainPermissions(activity, PHONE, CAMERA));
        // Every requested permission is already granted, so no new request is made and the last
        // recorded code is still 7.
        MPermission.with(activity).addRequestCode(8).permissions(PHONE).request();
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }

    @Test
    public void notificationSettingFollowsTheHost() {
        NotificationManager manager = (NotificationManager) BaseApplication.getContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // A null context yields true.
        assertTrue(PhonePermissionUtils.checkNotifySetting(null));
        // Once notifications are disabled on the manager, the check turns false.
        shadowOf(manager).setNotificationsEnabled(false);
        assertFalse(PhonePermissionUtils.checkNotifySetting(activity));
    }

    @Test
    public void deniedReportNamesTheDeniedPermissions() throws Exception {
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        // With false, only the permission still showing a rationale (CAMERA) is named. With true,
        // PHONE is named as well.
        PhonePermissionUtils.reportPermissionDenied(false, new String[]{PHONE, CAMERA});
        String queued = awaitQueue(CAMERA);
        assertFalse(queued, queued.contains(PHONE));

        PhonePermissionUtils.reportPermissionDenied(true, new String[]{PHONE, CAMERA});
        assertTrue(awaitQueue(PHONE).contains(CAMERA));
    }

    /** While the privacy flag is set the tracker queues its events in the store (under the hidden key ""). */
    private static String awaitQueue(String part) throws InterruptedException {
        // Polls at most 100 times with 20 ms between reads, about 2 seconds. It returns the store
        // value either way, so a failing assert prints what was queued.
        for (int i = 0; i < 100 && !SpUtils.getString("", "").contains(part); i++) {
            Thread.sleep(20);
        }
        return SpUtils.getString("", "");
    }
}
