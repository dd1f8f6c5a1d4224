/*
 * Robolectric tests for DialogHelper. They cover the two-button dialog, the timed notice, the
 * anti-addiction dialog, permission tips, the permission description, the privacy dialog and the
 * full-page web dialog. setUp calls PrivacyTest.forgetDialog and creates a fresh resumed Activity
 * for every test, and the controller is kept so a test can destroy that activity. Clicks that
 * dismiss a dialog are followed by idle() because dismiss callbacks run on the main looper. Most
 * checks read views by id through text().
 */
package com.android.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.BaseApplication;
import com.android.utils.PrivacyTest;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The app's dialogs. */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {
    /**
     * Kept so tests can pause, stop and destroy the activity to check behaviour when nothing is in
     * front.
     */
    private ActivityController<Activity> controller;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        // Called before the activity is built, so each test starts after the same privacy-dialog
        // step.
        PrivacyTest.forgetDialog();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
    }

    /**
     * The id must name a TextView in the dialog. A missing view gives a NullPointerException, and
     * another view type gives a ClassCastException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void twoButtonDialogFillsItsViewsAndCallsBack() {
        List<String> calls = new ArrayList<>();
        DialogHelper.DialogBtnClickListener listener = new DialogHelper.DialogBtnClickListener() {
            @Override
            public void clickLeftBtn() {
                calls.add("left");
            }

            @Override
            public void clickRightBtn() {
                calls.add("right");
            }
        };
        // The arguments are title, description, left text, right text, icon resource, dismiss
        // listener and button listener.
        Dialog dialog = DialogHelper.showLeftAndRightBtnDialog(activity, "New version", "Fixes", "Quit", "Update",
                R.drawable.new_version, d -> calls.add("dismissed"), listener);
        assertEquals("New version", text(dialog, R.id.content_text));
        assertEquals("Fixes", text(dialog, R.id.desc));
        assertEquals("Quit", text(dialog, R.id.btn_left));
        assertEquals("Update", text(dialog, R.id.btn_right));
        assertEquals(R.drawable.new_version, shadowOf(((android.widget.ImageView) dialog.findViewById(R.id.icon))
                .getDrawable()).getCreatedFromResId());
        // The click callback runs first and the dismiss listener after idle(), which is why the
        // recorded order is "right" then "dismissed".
        dialog.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("right", "dismissed"), calls);

        // An empty title, a null description and icon 0 each hide their view. A null dismiss
        // listener is accepted.
        Dialog bare = DialogHelper.showLeftAndRightBtnDialog(activity, "", null, "No", "Yes", 0, null, listener);
        assertEquals(View.GONE, bare.findViewById(R.id.content_text).getVisibility());
        assertEquals(View.GONE, bare.findViewById(R.id.desc).getVisibility());
        assertEquals(View.GONE, bare.findViewById(R.id.icon).getVisibility());
        bare.findViewById(R.id.btn_left).performClick();
        assertTrue(calls.contains("left"));
    }

    @Test
    public void noticeWithDelayHidesTheExitAndClosesItself() {
        // The notice needs a UnityPlayerActivity rather than a plain Activity.
        UnityPlayerActivity unity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // A delay of 3 hides the exit icon and closes the dialog after 3 seconds. At 2 seconds it
        // is still showing, and one more second closes it.
        DialogHelper.showNoticeContentDialg(unity, "Maintenance tonight", 3);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Maintenance tonight", text(notice, R.id.tv_notice));
        assertEquals(View.GONE, notice.findViewById(R.id.dialog_exist).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertTrue(notice.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(notice.isShowing());

        // Without a delay the exit icon shows; it ends the process, so it is not clicked here.
        DialogHelper.showNoticeContentDialg(unity, "Closed", 0);
        Dialog closed = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, closed.findViewById(R.id.dialog_exist).getVisibility());
        // Only the presence of a click listener is checked, because clicking would end the
        // process.
        assertTrue(closed.findViewById(R.id.dialog_exist).hasOnClickListeners());
    }

    @Test
    public void antiAddictionDialogShowsTheInstructionAndBroadcastsOnlyForType2() {
        List<Intent> received = new ArrayList<>();
        // The receiver counts local broadcasts on the application context, which is where the
        // anti-addiction dialog sends its broadcast.
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter(StringFog.decrypt(new byte[]{}, new byte[]{})));

        AntiAddictRet ret = new AntiAddictRet();
        ret.type = 1;
        ret.title = "Time limit";
        ret.content = "You have played 90 minutes today.";
        // true means a dialog was shown. Type 1 shows the instruction's title and content.
        assertTrue(DialogHelper.showATDialog(ret));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Time limit", text(dialog, R.id.title));
        assertEquals("You have played 90 minutes today.", text(dialog, R.id.tv_desc));
        dialog.findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Closing a type 1 instruction broadcasts nothing.
        assertEquals(0, received.size());

        // The same instruction with type 2 broadcasts once when its button is clicked.
        ret.type = 2;
        DialogHelper.showATDialog(ret);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());

        // The no-argument overload also shows a dialog whose button broadcasts, bringing the count
        // to 2.
        assertTrue(DialogHelper.showATDialog());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());

        controller.pause().stop().destroy();
        // With the only activity destroyed there is nothing to show on, so the call returns false.
        assertFalse(DialogHelper.showATDialog(ret));
    }

    @Test
    public void permissionTipsLeadToTheAppSettings() {
        // The given text fills the content. btn_ok both dismisses the dialog and opens the
        // application-details settings for this package through a package: URI.
        Dialog tips = DialogHelper.showPermissionTipsDialog(activity, "Allow phone state");
        assertEquals("Allow phone state", text(tips, R.id.tv_permisstion_content));
        tips.findViewById(R.id.btn_ok).performClick();
        assertFalse(tips.isShowing());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());

        // The no-argument overload fills in its own non-empty text. btn_close only dismisses, so
        // no activity is started.
        Dialog plain = DialogHelper.showPermissionTipsDialog(activity);
        assertFalse(text(plain, R.id.tv_permisstion_content).isEmpty());
        plain.findViewById(R.id.btn_close).performClick();
        assertFalse(plain.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void permissionDescriptionShowsOnceAtTheTop() {
        Dialog desc = DialogHelper.showPermissionDesDialog(activity, "Storage", "To save your progress");
        assertEquals("Storage", text(desc, R.id.tv_title));
        assertEquals("To save your progress", text(desc, R.id.tv_permission_content));
        // The description dialog is placed at the top of the window.
        assertEquals(Gravity.TOP, desc.getWindow().getAttributes().gravity);
        // While one is showing, a second call returns the same dialog and leaves its text as
        // "Storage".
        assertSame(desc, DialogHelper.showPermissionDesDialog(activity, "Other", "Other"));
        assertEquals("Storage", text(desc, R.id.tv_title));
    }

    @Test
    public void privacyAndPermissionDialogsAreEachTheirOwnOnTheActivityInFront() {
        // The privacy dialog and the description dialog are separate objects, and both show at
        // once on the same activity.
        Dialog privacy = DialogHelper.showPrivacyDialog(activity, null);
        Dialog desc = DialogHelper.showPermissionDesDialog(activity, "Storage", "To save your progress");
        assertNotSame(privacy, desc);
        assertTrue(privacy.isShowing() && desc.isShowing());
        assertEquals("To save your progress", text(desc, R.id.tv_permission_content));

        controller.pause().stop().destroy(); // a new activity shows them again, on its own window
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        // The one-argument description overload is used here. The base context check shows each
        // dialog was built on the new activity rather than reused from the destroyed one.
        for (Dialog again : new Dialog[]{DialogHelper.showPrivacyDialog(next, null), DialogHelper.showPermissionDesDialog(next)}) {
            // The Dialog wraps the given context in a theme wrapper, hence the unwrapping before
            // comparing.
            assertSame(next, ((ContextWrapper) again.getContext()).getBaseContext());
            assertTrue(again.isShowing());
        }
    }

    @Test
    public void fullPageLoadsTheUrlAndCloses() {
        DialogHelper.showFullDialog(activity, "https://example.com/event");
        Dialog full = ShadowDialog.getLatestDialog();
        WebView web = full.findViewById(R.id.wb_content);
        assertEquals("https://example.com/event", shadowOf(web).getLastLoadedUrl());
        // The page WebView has JavaScript enabled.
        assertTrue(web.getSettings().getJavaScriptEnabled());
        full.findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(full.isShowing());
        // Closing the dialog also destroys its WebView.
        assertTrue(shadowOf(web).wasDestroyCalled());
    }
}
