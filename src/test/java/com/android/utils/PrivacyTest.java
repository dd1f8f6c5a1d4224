/*
 * Exercises the privacy agreement dialog that a UnityPlayerActivity subclass shows on launch.
 * Agreeing dismisses it, runs startUp once and is remembered, so a second launch starts up with no
 * new dialog. Disagreeing finishes the activity and exits the process without starting up. The two
 * clickable spans in the text open WebViewDialogs with the policy and agreement URLs. setUp clears
 * DialogHelper's static dialog before every test, and launch idles the main looper so the work
 * queued during setup has run.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.appconfig.AppConfigManager;
import com.android.utils.dialog.DialogHelper;
import com.android.web.WebViewDialog;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The privacy agreement on launch. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest {
    /**
     * Overriding startUp lets the tests count how often the activity would begin the game, without
     * running the real start.
     */
    public static class Launcher extends UnityPlayerActivity {
        int startUps;

        @Override
        protected void startUp() {
            startUps++;
        }
    }

    /** DialogHelper keeps its dialog in a static field; each test is a fresh app. */
    public static void forgetDialog() throws Exception {
        java.lang.reflect.Field field = DialogHelper.class.getDeclaredField("dialog");
        field.setAccessible(true);
        // Because the field is static, reflection takes null as the target object.
        field.set(null, null);
    }

    @Before
    public void setUp() throws Exception {
        forgetDialog();
    }

    private static Launcher launch() {
        Launcher activity = Robolectric.buildActivity(Launcher.class).setup().get();
        // Idling runs any work the activity queued during setup, so the dialog state is settled
        // before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void agreeIsRememberedAndStartsUp() {
        Launcher first = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(0, first.startUps);
        assertEquals("Welcome to ! We take your privacy seriously and handle your personal information under the law.",
                ((TextView) dialog.findViewById(R.id.txt_common)).getText().toString());
        assertEquals("Please read the Privacy Policy and the User Agreement to learn what we collect and why.",
                ((TextView) dialog.findViewById(R.id.txt_privacy)).getText().toString());

        // The looper is idled after the click because the dismissal and the startUp call are
        // checked only once queued work has run.
        dialog.findViewById(R.id.txt_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, first.startUps);
        assertFalse(first.isFinishing());
        // A different dialog is shown and dismissed to check that dismissing other dialogs does
        // not trigger startUp again.
        Dialog later = DialogHelper.showPermissionDesDialog(first); // another dialog, later in the game
        later.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.startUps);

        // On the second launch the agreement must already be recorded: the latest dialog is still
        // the earlier one, so no new dialog appeared, and startUp runs directly.
        Launcher second = launch();
        assertSame(later, ShadowDialog.getLatestDialog());
        assertEquals(1, second.startUps);
    }

    @Test
    public void disagreeClosesTheApp() {
        Launcher activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_disagree).performClick();
        System.setSecurityManager(new SecurityManager() { // the process ends: refused here, and seen
            @Override
            public void checkPermission(java.security.Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The exit runs in queued work, so idling the looper is what reaches System.exit; the
            // replaced SecurityManager turns exit(0) into a SecurityException whose message
            // carries the status.
            assertEquals("exit 0", assertThrows(SecurityException.class, () -> shadowOf(Looper.getMainLooper()).idle()).getMessage());
        } finally {
            // Removing the manager in finally, even when the assertion fails, keeps it from
            // affecting later tests.
            System.setSecurityManager(null);
        }
        // The activity must be finishing by the time exit is reached, and startUp never ran.
        assertTrue(activity.isFinishing());
        assertEquals(0, activity.startUps);
    }

    @Test
    public void theTwoLinksOpenThePolicyAndTheAgreement() {
        launch();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView links = privacy.findViewById(R.id.txt_privacy);
        // The spans are read in text order, and the test expects index 0 to be the policy link and
        // index 1 the agreement.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);

        String[][] expected = {
                {"Privacy Policy", AppConfigManager.getInstance().getUrlPrivacy()},
                {"User Agreement", AppConfigManager.getInstance().getUrlDeal()}};
        // Each span click must open a WebViewDialog that shows the link's title and loads its URL
        // with JavaScript enabled. Each page is dismissed before the next span is tried.
        for (int i = 0; i < 2; i++) {
            spans[i].onClick(links);
            shadowOf(Looper.getMainLooper()).idle();
            Dialog page = ShadowDialog.getLatestDialog();
            assertTrue(page instanceof WebViewDialog);
            assertTrue(page.isShowing());
            assertEquals(expected[i][0], ((TextView) page.findViewById(R.id.web_title)).getText().toString());
            WebView web = page.findViewById(R.id.web_content);
            assertEquals(expected[i][1], shadowOf(web).getLastLoadedUrl());
            assertTrue(web.getSettings().getJavaScriptEnabled());
            page.dismiss();
        }
        // The agreement dialog must stay up beneath the web pages.
        assertTrue(privacy.isShowing());
    }
}
