/*
 * Robolectric tests that run the config, update, real-name verification and OAID flows against a
 * MockWebServer, with the manager's base url pointed at it and retries off. The dispatcher gives
 * each recorded request the next queued answer, or 404 when the queue is empty. Report uploads
 * under /logstores get a fixed answer and are neither recorded nor counted against the queue. Each
 * test queues answers, starts a flow, then polls with await, which also drains the main looper so
 * callbacks posted by BaseRequest run. ConfigHelper's static config is cleared before each test,
 * so no test sees another's result.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.BaseApplication;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.melneza.baseutils.SharedPrefUtils;
import com.melneza.baseutils.SpUtils;
import com.melneza.baseutils.BooleanPreferences;
import com.unity3d.player.R;
import com.unity3d.player.UnityPlayerActivity;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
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
 * Remote config, update, real-name verification and OAID against a server on this
 * machine. Every JSON key the code reads is hidden (""), so an answer carries its one value under "".
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigUpdateVerifyOaidTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own server and queues.
     */
    private final MockWebServer server = new MockWebServer();
    /** The answers the app's requests get in turn, and those requests; the report endpoint just gets "ok". */
    private final BlockingQueue<MockResponse> answers = new LinkedBlockingQueue<>();
    /**
     * Thread-safe list: the server thread adds to it while the test thread reads.
     */
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Checked before recording, so report traffic neither counts in requests nor takes
                // a queued answer.
                if (request.getPath().startsWith("/logstores")) {
                    return new MockResponse().setBody("ok");
                }
                requests.add(request);
                MockResponse answer = answers.poll();
                // With no answer queued, an unexpected extra request gets an error status instead
                // of blocking.
                return answer != null ? answer : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // Retries off: a 500 answer fails after one request, which keeps the request counts exact.
        RetrofitHttpManager.getInstance().setBaseUrl(server.url("/").toString()).setRetryCount(0);
        // Static state left by an earlier test would otherwise answer getConfigEntity from memory,
        // without a request.
        ConfigHelper.configEntity = null;
        ConfigHelper.result = null;
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so posted
     * callbacks run. It returns quietly on timeout, and the caller's asserts then report the
     * failure.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String body(RecordedRequest request) throws Exception {
        Buffer plain = new Buffer();
        // Request bodies arrive gzip-compressed, so they are unpacked before being read as text.
        new GzipSource(request.getBody()).read(plain, Long.MAX_VALUE);
        return plain.readUtf8();
    }

    private static void submit(Dialog dialog, String name, String id) {
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_id)).setText(id);
        // Fills both fields and taps submit as a user would; validation runs on the click.
        dialog.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * Stores each result in a one-element array that the await lambdas can poll. error may be null
     * only where the test expects no onError call.
     */
    private static ConfigHelper.ConfigCallback configCallback(ConfigHelper.ConfigEntity[] got, Exception[] error) {
        return new ConfigHelper.ConfigCallback() {
            @Override
            public void onError(Exception exc) {
                error[0] = exc;
            }

            @Override
            public void onSuccess(ConfigHelper.ConfigEntity configEntity) {
                got[0] = configEntity;
            }
        };
    }

    /**
     * The config is asked for once the privacy agreement is given. Before it, events are queued under the hidden
     * string key "" that is also the config cache's; after it (the hidden flag "" false) they are sent. The
     * activity is not created here, so the start-up work is left out.
     */
    private static UnityPlayerActivity agreedActivity() {
        BooleanPreferences.putBoolean("", false);
        return Robolectric.buildActivity(UnityPlayerActivity.class).get();
    }

    @Test
    public void configAnswerBecomesTheEntityReachesUnityShowsTheNoticeAndIsCached() throws Exception {
        UnityPlayerActivity activity = agreedActivity();
        String config = "{\"notice_content\":\"Maintenance tonight\",\"forbid_screen\":true}";
        // The config is encrypted with the app's own AesUtils and wrapped in a JSON object, the
        // shape the client decrypts.
        answers.add(new MockResponse().setBody(new JSONObject().put("", AesUtils.encrypt(config)).toString()));
        ConfigHelper.ConfigEntity[] got = {null};
        ConfigHelper.getConfigEntity(activity, configCallback(got, null));
        await(() -> got[0] != null);
        assertEquals("Maintenance tonight", got[0].notice_content);
        // The raw config text is forwarded to Unity inside AndroidBridge.( and ).
        assertEquals("AndroidBridge.(" + config + ")", UnityPlayer.lastMessage);
        TextView notice = ShadowDialog.getLatestDialog().findViewById(R.id.tv_notice);
        assertEquals("Maintenance tonight", notice.getText().toString());
        // the request sent the device info (with the installed-app list under "") AES-encrypted under ""
        JSONObject sent = new JSONObject(AesUtils.decrypt(new JSONObject(body(requests.get(0))).getString("")));
        assertEquals(0, sent.getJSONArray("").length());

        // With the in-memory result cleared, the reads below must come from the stored copy, which
        // shows it was written.
        ConfigHelper.result = null;
        assertTrue(ConfigHelper.isForbidScreen());
        assertEquals(config, ConfigHelper.getConfigResult());
        got[0] = null;
        // configEntity is still set, so this call is answered from memory: got is filled at once
        // and the request count stays at one.
        ConfigHelper.getConfigEntity(activity, configCallback(got, null));
        assertEquals(ConfigHelper.configEntity, got[0]);
        assertEquals(1, requests.size());
    }

    @Test
    public void failedConfigRequestFallsBackToTheCachedConfigElseErrors() throws Exception {
        UnityPlayerActivity activity = agreedActivity();
        ConfigHelper.ConfigEntity[] got = {null};
        Exception[] error = {null};
        // A 500 with nothing stored gives only onError, and forbid_screen reads false.
        answers.add(new MockResponse().setResponseCode(500));
        ConfigHelper.getConfigEntity(activity, configCallback(got, error));
        await(() -> error[0] != null);
        assertNull(got[0]);
        assertFalse(ConfigHelper.isForbidScreen());

        error[0] = null;
        // With a config stored, the same failure falls back to it and arrives as success, with no
        // error.
        SharedPrefUtils.putString("", "{\"forbid_screen\":true}");
        answers.add(new MockResponse().setResponseCode(500));
        ConfigHelper.getConfigEntity(activity, configCallback(got, error));
        await(() -> got[0] != null);
        assertTrue(got[0].forbid_screen);
        assertNull(error[0]);
        assertEquals("AndroidBridge.({\"forbid_screen\":true})", UnityPlayer.lastMessage);

        // An answer that is not the app's cipher is an error, and the config the game has read stays kept.
        ConfigHelper.configEntity = null;
        ConfigHelper.result = null;
        // forbid_screen is read back from the stored config even with both static fields cleared.
        assertTrue(ConfigHelper.isForbidScreen());
        answers.add(new MockResponse().setBody("{\"\":\"not-a-cipher\"}"));
        ConfigHelper.getConfigEntity(activity, configCallback(got, error));
        await(() -> error[0] != null);
        // The decryption failure reaches onError as IllegalArgumentException, unwrapped.
        assertTrue(error[0] instanceof IllegalArgumentException);
        assertEquals("{\"forbid_screen\":true}", SharedPrefUtils.getString("", ""));
    }

    @Test
    public void aReplyOrCacheThatIsNoConfigIsAnErrorAndTheCachedConfigStays() throws Exception {
        ReportUtils.onEvent("", null); // a first launch: an event queued before agreement, under the cache's key ""
        // Waits until the queued event has been written to the string store.
        await(() -> !SharedPrefUtils.getString("", "").isEmpty());
        UnityPlayerActivity activity = agreedActivity();
        ConfigHelper.ConfigEntity none = new ConfigHelper.ConfigEntity();
        // got starts as a sentinel entity, so the test can tell that onSuccess was never called
        // rather than called with null.
        ConfigHelper.ConfigEntity[] got = {none};
        Exception[] error = {null};
        // The store now holds queued events instead of a config, so the failed request has nothing
        // to fall back to and must report an error.
        answers.add(new MockResponse().setResponseCode(500));
        ConfigHelper.getConfigEntity(activity, configCallback(got, error));
        await(() -> error[0] != null);
        assertTrue(error[0] != null && got[0] == none);

        String config = "{\"forbid_screen\":true}";
        SharedPrefUtils.putString("", config);
        // Each pass stores a valid config, then answers with one bad payload; none of them may
        // reach onSuccess or replace the stored config.
        for (String text : new String[]{null, "", "not json"}) { // not the app's cipher, an empty text, no JSON
            // null stands for a value that is not ciphertext. The other two texts are encrypted,
            // so decryption succeeds and the parse step must reject them.
            answers.add(new MockResponse().setBody(new JSONObject().put("", text == null ? "x" : AesUtils.encrypt(text)).toString()));
            ConfigHelper.result = null; // a fresh launch
            error[0] = null;
            ConfigHelper.getConfigEntity(activity, configCallback(got, error));
            await(() -> error[0] != null);
            assertTrue(text, error[0] != null && got[0] == none);
            assertEquals(config, SharedPrefUtils.getString("", ""));
        }
    }

    @Test
    public void updateAnswerShowsTheForcedDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // flag, text, file name and url are all read under "": the flag "" is the forced one (the optional flag is
        // the same "" and can't be reached), and the url it leaves is empty: the right button only toasts
        answers.add(new MockResponse().setBody("{\"\":\"\"}"));
        APKUpdateUtils.instance().checkUpdate(activity, "7");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog forced = ShadowDialog.getLatestDialog();
        // The update check path is the package name followed by the version code argument.
        assertEquals("/" + activity.getPackageName() + "7", requests.get(0).getPath());
        // Not cancelable: a forced update dialog can't be dismissed with back or an outside tap.
        assertFalse(shadowOf(forced).isCancelable());
        ImageView icon = forced.findViewById(R.id.icon);
        // Robolectric records which resource a drawable came from, so the icon can be checked by
        // resource id.
        assertEquals(R.drawable.new_version, shadowOf(icon.getDrawable()).getCreatedFromResId());
        forced.findViewById(R.id.btn_right).performClick();
        // The right button makes no download request: the count stays at one.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(1, requests.size());

        // A second check shows a new dialog, and its left button finishes the activity.
        answers.add(new MockResponse().setBody("{\"\":\"\"}"));
        APKUpdateUtils.instance().checkUpdate(activity, "7");
        await(() -> ShadowDialog.getLatestDialog() != forced);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        assertTrue(activity.isFinishing());

        // A different flag value shows nothing: after the third request and an idle, the
        // shown-dialog count is still two.
        answers.add(new MockResponse().setBody("{\"\":\"no\"}"));
        APKUpdateUtils.instance().checkUpdate(Robolectric.buildActivity(Activity.class).setup().get(), "7");
        await(() -> requests.size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void downloadedApkReachesTheInstallStepWhichTheHiddenAuthorityStops() throws Exception {
        // Robolectric starts no bound service itself: hand FileDownloader its own service's binder
        Intent intent = new Intent(BaseApplication.getAppContext(), FileDownloadService.SeparateProcessService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(intent.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent));
        APKUpdateUtils.instance().downloadAPK(server.url("/game.apk").toString(), "../outside.apk");
        answers.add(new MockResponse().setBody("APK"));
        answers.add(new MockResponse().setBody("APK"));
        APKUpdateUtils.instance().downloadAPK(server.url("/game.apk").toString(), "game.apk");
        IllegalArgumentException stopped = null;
        // Idling runs the downloader's completion on the main thread. That path goes on to the
        // install step, and the exception it throws there shows the step was reached.
        for (int i = 0; i < 100 && stopped == null; i++) {
            Thread.sleep(50);
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            } catch (IllegalArgumentException e) {
                stopped = e;
            }
        }
        // The download lands in the external cache directory under the given name.
        File apk = new File(BaseApplication.getAppContext().getExternalCacheDir(), "game.apk");
        assertEquals("APK", new String(Files.readAllBytes(apk.toPath())));
        assertEquals("/game.apk", requests.get(0).getPath());
        // This is FileProvider's message when it finds no provider for the requested authority
        // while building the install uri.
        assertEquals("Couldn't find meta-data for provider with authority ", stopped.getMessage());
        // No installer activity is started after that failure.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void verificationRoundChecksInputPostsItAndRetriesAfterTheCountdown() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyNoUtils verify = new VerifyNoUtils(activity);
        // The answer's flag is read under the hidden key "" that also holds the code, so it can't be decrypted and
        // the cached flag decides: the boolean "" (also the privacy flag), true until agreement or a passed check.
        answers.add(new MockResponse().setBody("{\"\":1}"));
        verify.checkAndShowDialog(activity);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog policy = ShadowDialog.getLatestDialog();
        // Confirming the policy dialog closes it and opens a separate dialog for name and id
        // input.
        policy.findViewById(R.id.btn_confirm).performClick();
        assertFalse(policy.isShowing());
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing() && input != policy);

        // An empty name and then a 16-digit id are each rejected locally with a toast, so only the
        // status check has reached the server.
        submit(input, "", "110101199001011234");
        submit(input, "Li Lei", "1101011990010112");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(1, requests.size());

        answers.add(new MockResponse().setBody("{\"\":0}"));
        // A 15-digit id passes the local checks and is posted. The failing answer disables submit
        // for a countdown and shows a third toast.
        submit(input, "Li Lei", "110101900101123");
        Button btn = input.findViewById(R.id.btn_submit);
        await(() -> !btn.isEnabled());
        assertEquals(3, ShadowToast.shownToastCount());
        // id and name go under the same hidden key: the name is what the encrypted field keeps
        JSONObject sent = new JSONObject(AesUtils.decrypt(new JSONObject(body(requests.get(1))).getString("")));
        assertEquals("Li Lei", sent.getString(""));
        // Advancing the main looper 20 s lets the countdown finish and re-enables submit.
        shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.SECONDS);
        assertTrue(btn.isEnabled());

        UnityPlayer.lastMessage = null;
        answers.add(new MockResponse().setBody("{\"\":1}"));
        // A passing answer sends Unity an empty AndroidBridge message and closes the input dialog.
        submit(input, "Li Lei", "110101199001011234");
        await(() -> UnityPlayer.lastMessage != null);
        assertEquals("AndroidBridge.()", UnityPlayer.lastMessage);
        assertFalse(input.isShowing());

        // verified: the next check that gets no answer falls back to the cached "no need" and only toasts
        answers.add(new MockResponse().setResponseCode(500));
        // The failed check opens no dialog: the latest one is still the input dialog.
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
        // One answer per pass: the first succeeds and the second is a 500, yet both passes must
        // deliver an OAID and call the listener.
        answers.add(new MockResponse().setBody("{\"\":1}"));
        answers.add(new MockResponse().setResponseCode(500));
        for (int i = 0; i < 2; i++) {
            OAIDUtils oaidUtils = new OAIDUtils();
            // Cleared on each pass, so the assertion below shows that this pass set it.
            GlobalConfig.getInstance().setOaid("");
            boolean[] loaded = {false};
            oaidUtils.requestQAIDConf(true, () -> loaded[0] = true);
            await(() -> loaded[0]);
            assertTrue(loaded[0]);
            assertFalse(oaidUtils.getOaid().isEmpty());
            assertEquals(oaidUtils.getOaid(), GlobalConfig.getInstance().getOaid());
        }
        // One conf request per pass, with no retries.
        assertEquals(2, requests.size());
    }

    @Test
    public void theDevicesOaidIsStored() throws Exception {
        BooleanPreferences.putBoolean("", false); // agreed: the load's event is sent, not queued under the same key ""
        OAIDUtils oaidUtils = new OAIDUtils();
        boolean[] loaded = {false};
        oaidUtils.loadOAID(() -> loaded[0] = true);
        await(() -> loaded[0]);
        assertFalse(oaidUtils.getOaid().isEmpty());
        assertEquals(oaidUtils.getOaid(), SpUtils.getString("", ""));
    }
}
