/*
 * Tests event reporting against an OkHttp MockWebServer set as the base URL of
 * RetrofitHttpManager. While a boolean preference flag is set, events from ReportUtils,
 * MultiProcessBoxTracker and the sensor and hardware helpers are queued in SpUtils instead of
 * being sent. Once the flag is cleared and ReportUtils is initialized, they are sent
 * gzip-compressed with common parameters. setUp resets the static isInit by reflection and queues
 * five OK responses. report and awaitQueue poll because sending and queueing happen off the test
 * thread.
 */
package com.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Sensor;
import android.os.Looper;

import com.melneza.baseutils.SpUtils;
import com.melneza.baseutils.BooleanPreferences;
import com.melneza.retrofithttp.RetrofitHttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.GzipSource;

/** Event reporting and device signals. The hidden queue-flag key is "" like every key. */
@RunWith(RobolectricTestRunner.class)
public class ReportingTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        java.lang.reflect.Field isInit = ReportUtils.class.getDeclaredField("isInit"); // each test is a fresh app
        isInit.setAccessible(true);
        isInit.set(null, false);
        server.start();
        // Retries are set to zero so the HTTP layer does not repeat a failed send, which the
        // failure test counts on.
        RetrofitHttpManager.getInstance().setBaseUrl(server.url("/").toString()).setRetryCount(0);
        // Five responses are queued up front, and report enqueues one more for each request it
        // skips, so the queue does not run dry.
        for (int i = 0; i < 5; i++) {
            server.enqueue(new MockResponse().setBody("ok"));
        }
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The first report that reaches the endpoint with the marker in it, or null. */
    private String report(String marker) throws Exception {
        // Each of up to 60 rounds advances the main looper 6 s of virtual time so timed uploads
        // can fire, then waits 50 ms for a request. Bodies without the marker are skipped as
        // unrelated reports.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
            RecordedRequest request = server.takeRequest(50, TimeUnit.MILLISECONDS);
            if (request != null) {
                String text = text(request);
                if (text.contains(marker)) {
                    return text;
                }
                server.enqueue(new MockResponse().setBody("ok"));
            }
        }
        return null;
    }

    private static String text(RecordedRequest request) throws Exception {
        Buffer body = new Buffer();
        // Request bodies are gzip-compressed, so they are inflated before being read as UTF-8.
        new GzipSource(request.getBody()).read(body, Long.MAX_VALUE);
        return body.readUtf8();
    }

    private static String awaitQueue() throws InterruptedException {
        // Polls for up to about 2 s (100 × 20 ms) and returns the stored text once it is
        // non-empty, or as it stands when the limit is reached.
        for (int i = 0; i < 100 && SpUtils.getString("", "").isEmpty(); i++) {
            Thread.sleep(20);
        }
        return SpUtils.getString("", "");
    }

    private static Map<String, String> params(String value) {
        Map<String, String> map = new HashMap<>();
        map.put("level", value);
        return map;
    }

    @Test
    public void eventsAreQueuedWhileTheFlagIsSet() throws Exception {
        ReportUtils.onEvent("", params("queued-by-report-utils"));
        assertTrue(awaitQueue().contains("queued-by-report-utils"));
        // The tracker's event must be added alongside the first one rather than replace it; both
        // are checked after the wait.
        MultiProcessBoxTracker.onEvent("", params("queued-by-tracker"));
        for (int i = 0; i < 100 && !SpUtils.getString("", "").contains("queued-by-tracker"); i++) {
            Thread.sleep(20);
        }
        assertTrue(SpUtils.getString("", "").contains("queued-by-report-utils"));
        assertTrue(SpUtils.getString("", "").contains("queued-by-tracker"));
        ADTracker.enterPage("held-back");
        // With the flag still set, a page event must not reach the server within the whole polling
        // window.
        assertNull(report("held-back"));
    }

    @Test
    public void eventsQueuedAtOnceAreAllKept() throws Exception {
        for (int i = 0; i < 10; i++) {
            ReportUtils.onEvent("", params("report-" + i + "."));
            MultiProcessBoxTracker.onEvent("", params("tracker-" + i + "."));
        }
        String queue = "";
        // Each "-N." marker is a split point, so the part count exceeds 20 only once all 20
        // markers are stored with text after the last one; the loop stops then, or after 100 × 50
        // ms.
        for (int t = 0; t < 100 && queue.split("-\\d\\.").length <= 20; t++) { // until all 20 are in, or 5 s
            Thread.sleep(50);
            queue = SpUtils.getString("", "");
        }
        for (int i = 0; i < 10; i++) {
            // Passing the queue as the message shows what was stored when a marker from either
            // source is lost.
            assertTrue(queue, queue.contains("report-" + i + ".") && queue.contains("tracker-" + i + "."));
        }
    }

    @Test
    public void eventsAreSentWithCommonParamsOnceTheFlagIsCleared() throws Exception {
        // Clearing the flag before init makes events go to the server instead of the queue.
        BooleanPreferences.putBoolean("", false);
        ReportUtils.init();
        // A null sm id is expected to be sent as an empty string.
        ReportUtils.setSmId(null); // not known yet
        ReportUtils.onEvent("", params("sent-by-report-utils"));
        String report = report("sent-by-report-utils");
        assertTrue(report, report.contains("\"device_id\""));
        assertTrue(report, report.contains("\"sdk_version\""));
        assertTrue(report, report.contains("\"client_version\":\"1.0\"") && report.contains("\"sm_id\":\"\""));
        // A second search finds nothing, so the event was sent once only.
        assertTrue(report("sent-by-report-utils") == null);

        ADTracker.enterPage("splash-page");
        assertTrue(report("splash-page") != null);
        // Once the flag is cleared, nothing is left in the queue preference.
        assertEquals("", SpUtils.getString("", ""));
    }

    @Test
    public void aFailedSendIsToldOnceWithItsErrorNotItsLogs() throws Exception {
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every request fails with status 500, including any error report about the
                // failure.
                return new MockResponse().setResponseCode(500);
            }
        });
        BooleanPreferences.putBoolean("", false);
        ReportUtils.init();
        // The log goes through the ad SDK's ReportHandler instead of ReportUtils.
        com.lannevel.adx.sdk.tracker.ReportHandler.onCoreEvent("", params("lost-log"));
        int withTheLog = 0;
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(6, TimeUnit.SECONDS);
            RecordedRequest request = server.takeRequest(100, TimeUnit.MILLISECONDS);
            withTheLog += request != null && text(request).contains("lost-log") ? 1 : 0;
        }
        // The log appears in exactly one request, so the failed send is not resent and the error
        // report leaves the log out.
        assertEquals(1, withTheLog);
        assertTrue(String.valueOf(server.getRequestCount()), server.getRequestCount() <= 4); // the send, its error report
    }

    @Test
    public void tenAccelerometerSamplesGiveOneEvent() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS); // the host clock starts near 0
        SensorBdEventUtil util = SensorBdEventUtil.instance();
        util.initSensor(Robolectric.setupActivity(Activity.class));
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        for (int i = 1; i <= 10; i++) {
            // Nothing may be queued before the tenth sample, so the event is built only once ten
            // samples are in.
            if (i == 10) {
                Thread.sleep(100);
                assertEquals("", SpUtils.getString("", ""));
            }
            // Samples go straight to the listener field with timestamps 1 ms apart in nanoseconds;
            // z stays 9.8, so 9.8 is expected in the queued event.
            util.sensorListener.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setTimestamp(i * 1_000_000L).setValues(new float[]{i, 2 * i, 9.8f}).build());
        }
        // Queued while the flag is set; all hidden keys are "", so the event keeps the last list put, the z samples.
        assertTrue(awaitQueue().contains("9.8"));
    }

    @Test
    public void hardwareReportCarriesTheHostsValues() throws Exception {
        // The report is queued instead of sent because the flag is still set in this test.
        MSGUtils.startMSGReport(Robolectric.setupActivity(Activity.class));
        // All hidden keys are "", so the last value put, the sd-card info, is the one the report keeps.
        assertTrue(awaitQueue().contains("state"));
    }
}
