/*
 * Tests for the InJavaScriptLocalObj web bridge. The first test takes the bridge registered under
 * WebViewDialog.JS_NAME on the privacy-content dialog's WebView. It calls the nonce, clipboard and
 * statistics methods and checks that the full-page dialog registers a bridge too. The second
 * builds the bridge directly over a WebView that throws off the main thread. It calls canBack from
 * a separate thread while the test thread keeps idling the main looper, then checks the AES round
 * trip and that the plain text never reaches the log.
 */
package com.android.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.android.utils.PrivacyTest;
import com.android.utils.dialog.DialogHelper;
import com.melneza.baseutils.AesUtils;
import com.melneza.baseutils.SpUtils;
import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.atomic.AtomicReference;

/** The web bridge: the pages of WebViewDialog and of the full-page dialog reach InJavaScriptLocalObj. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {
    @Test
    public void pagesCallTheBridge() throws Exception {
        // Called before the dialogs are shown, as in the other dialog tests.
        PrivacyTest.forgetDialog();
        Activity activity = Robolectric.setupActivity(Activity.class);
        DialogHelper.showPrivacyContentDialog(activity, "Policy", "https://example.com/p", 2);
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.web_content);
        // The object is fetched by the same name pages use, so these calls match what page script
        // reaches.
        InJavaScriptLocalObj bridge = (InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface(WebViewDialog.JS_NAME);
        // Two calls give different nonces.
        assertNotEquals(bridge.getNonceStr(), bridge.getNonceStr());

        bridge.copyDataToClipboard("invite-42");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The event JSON carries an event_name and a param map. The param value "banner" is
        // searched for in the queued events for up to about 2 seconds.
        bridge.statistics("{\"event_name\":\"page_open\",\"param\":{\"from\":\"banner\"}}");
        for (int i = 0; i < 100 && !SpUtils.getString("", "").contains("banner"); i++) {
            Thread.sleep(20);
        }
        assertTrue(SpUtils.getString("", "").contains("banner"));

        DialogHelper.showFullDialog(activity, "https://example.com/full");
        WebView full = ShadowDialog.getLatestDialog().findViewById(R.id.wb_content);
        assertTrue(shadowOf(full).getJavascriptInterface(WebViewDialog.JS_NAME) instanceof InJavaScriptLocalObj);
    }

    /** Pages call the bridge on its own thread: canBack asks the WebView on the main thread (the platform throws
     *  elsewhere); a decrypted text stays out of the log. */
    @Test
    public void bridgeThreadCallsAndDecryption() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // canGoBack throws off the main looper, so the answer is only TRUE if the bridge moved the
        // call to the main thread.
        WebView web = new WebView(activity) {
            @Override
            public boolean canGoBack() {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    throw new RuntimeException("A WebView method was called on thread " + Thread.currentThread().getName());
                }
                return true;
            }
        };
        InJavaScriptLocalObj bridge = new InJavaScriptLocalObj(activity, web);
        AtomicReference<Object> answer = new AtomicReference<>();
        // The thread is named JavaBridge, and any RuntimeException is stored in place of the
        // answer so it fails the assert rather than dying unseen.
        Thread javaBridge = new Thread(() -> {
            try {
                answer.set(bridge.canBack());
            } catch (RuntimeException e) {
                answer.set(e);
            }
        }, "JavaBridge");
        javaBridge.start();
        // The test thread is the main looper's thread, so work the bridge posts only runs when
        // idle() is called here. join(10) bounds each wait so idling continues until the bridge
        // thread ends.
        while (javaBridge.isAlive()) {
            shadowOf(Looper.getMainLooper()).idle();
            javaBridge.join(10);
        }
        assertEquals(Boolean.TRUE, answer.get());

        // Encrypting and then decrypting through the bridge must give back the same text.
        assertEquals("token 7f3a", bridge.getAesDncrypData(AesUtils.encrypt("token 7f3a")));
        // No log message may contain a fragment of the decrypted text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("7f3a"));
        }
    }
}
