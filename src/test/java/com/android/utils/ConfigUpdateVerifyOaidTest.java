package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;

import com.melneza.baseutils.AesUtils;
import com.melneza.baseutils.GlobalConfig;
import com.melneza.retrofithttp.RetrofitHttpManager;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.GzipSource;

/**
 * Remote config (job 3), update (job 4), real-name verification (job 5) and OAID (job 8) against a server on this
 * machine. Every JSON key the code reads is hidden (""), so an answer carries its one value under "".
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigUpdateVerifyOaidTest {
    private final MockWebServer server = new MockWebServer();
    /** The answers the app's requests get in turn, and those requests; the report endpoint just gets "ok". */
    private final BlockingQueue<MockResponse> answers = new LinkedBlockingQueue<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/logstores")) {
                    return new MockResponse().setBody("ok");
                }
                requests.add(request);
                MockResponse answer = answers.poll();
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        RetrofitHttpManager.getInstance().setBaseUrl(server.url("/").toString()).setRetryCount(0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String body(RecordedRequest request) throws Exception {
        Buffer plain = new Buffer();
        new GzipSource(request.getBody()).read(plain, Long.MAX_VALUE);
        return plain.readUtf8();
    }

    private static void submit(Dialog dialog, String name, String id) {
        ((EditText) dialog.findViewById(com.unity3d.player.R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(com.unity3d.player.R.id.et_id)).setText(id);
        dialog.findViewById(com.unity3d.player.R.id.btn_submit).performClick();
    }

    @Test
    public void verificationRoundChecksInputPostsItAndRetriesAfterTheCountdown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyNoUtils verify = new VerifyNoUtils(activity);
        // The need flag is read under the hidden key "" that also holds the code: it can't be decrypted, so the
        // cached flag (true until a verification passes) decides.
        answers.add(new MockResponse().setBody("{\"\":1}"));
        verify.checkAndShowDialog(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog policy = ShadowDialog.getLatestDialog();
        policy.findViewById(com.unity3d.player.R.id.btn_confirm).performClick();
        assertFalse(policy.isShowing());
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing() && input != policy);

        submit(input, "", "110101199001011234");
        submit(input, "Li Lei", "1101011990010112");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, requests.size());

        answers.add(new MockResponse().setBody("{\"\":0}"));
        submit(input, "Li Lei", "110101900101123");
        Button btn = input.findViewById(com.unity3d.player.R.id.btn_submit);
        await(() -> !btn.isEnabled());
        assertEquals(3, ShadowToast.shownToastCount());
        // id and name go under the same hidden key: the name is what the encrypted field keeps
        JSONObject sent = new JSONObject(AesUtils.decrypt(new JSONObject(body(requests.get(1))).getString("")));
        assertEquals("Li Lei", sent.getString(""));
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertTrue(btn.isEnabled());

        UnityPlayer.lastMessage = null;
        answers.add(new MockResponse().setBody("{\"\":1}"));
        submit(input, "Li Lei", "110101199001011234");
        await(() -> UnityPlayer.lastMessage != null);
        assertEquals("AndroidBridge.()", UnityPlayer.lastMessage);
        assertFalse(input.isShowing());

        // verified: the next check that gets no answer falls back to the cached "no need" and only toasts
        answers.add(new MockResponse().setResponseCode(500));
        verify.checkAndShowDialog(activity);
        await(() -> ShadowToast.shownToastCount() == 4);
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(input, ShadowDialog.getLatestDialog());

        // postVerifyRequest's form never leaves: its header's hidden name "" is refused by okhttp
        IllegalArgumentException refused = assertThrows(IllegalArgumentException.class, () -> verify.postVerifyRequest(
                server.url("/form").toString(), "a", "b", "c", "d", (ok, message) -> { }));
        assertEquals("name is empty", refused.getMessage());
    }

    @Test
    public void oaidReachesGlobalConfigAndListenerAfterTheConfOrItsFailure() throws Exception {
        answers.add(new MockResponse().setBody("{\"\":1}"));
        answers.add(new MockResponse().setResponseCode(500));
        for (int i = 0; i < 2; i++) {
            OAIDUtils oaidUtils = new OAIDUtils();
            GlobalConfig.getInstance().setOaid("");
            boolean[] loaded = {false};
            oaidUtils.requestQAIDConf(true, () -> loaded[0] = true);
            await(() -> loaded[0]);
            assertTrue(loaded[0]);
            assertFalse(oaidUtils.getOaid().isEmpty());
            assertEquals(oaidUtils.getOaid(), GlobalConfig.getInstance().getOaid());
        }
        assertEquals(2, requests.size());
    }
}
