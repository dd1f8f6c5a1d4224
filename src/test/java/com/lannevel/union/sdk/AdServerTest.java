/*
 * Stands in for the adx server so union ad loads can be tested end to end. A MockWebServer
 * dispatcher answers the setting request with the constructor's setting and each ad ask with
 * answer(path). It treats every other request as a gzipped report upload and collects the event
 * names it holds. setUp points the HTTP client at that server, starts the report engine and the
 * union tool, and waits for readySlot's waterfall. It then clears leftover reports and puts an
 * empty FrameLayout on a Robolectric activity. Subclasses load ads, record listener callbacks in
 * heard, and read the collected events through reports().
 */
package com.lannevel.union.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.g.is.AppReportEngine;
import com.lannevel.adx.sdk.AdTool;
import com.melneza.retrofithttp.RetrofitHttpManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.GzipSource;
import okio.Okio;

/** Runs the union against a MockWebServer playing the adx: it serves the setting, answers ad asks, collects the reports. */
public abstract class AdServerTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Event names taken from the report uploads, in arrival order. The list is synchronized
     * because the dispatcher fills it on the server's thread while the test thread reads it.
     */
    private final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    /**
     * Listener callbacks as short words, in the order they fired; tests compare its toString with
     * an expected list.
     */
    protected final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    protected FrameLayout container;
    private final long readySlot;
    private final String setting;

    /** Once readySlot's waterfall is known, the setting has arrived. */
    protected AdServerTest(long readySlot, String setting) {
        this.readySlot = readySlot;
        this.setting = setting;
    }

    /** The answer to an "adx/ad?..." ask: by default the adx has no ad of its own for an exhausted waterfall. */
    protected String answer(String path) {
        return "{}";
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                // The setting and ad asks are matched by path; any other request falls through and
                // is parsed as a report upload.
                if (path.endsWith("adx/setting")) {
                    return new MockResponse().setBody(setting);
                } else if (path.contains("adx/ad?")) {
                    return new MockResponse().setBody(answer(path));
                }
                try {
                    // The body is gunzipped and each "event":"name" pair adds one entry, so a
                    // batch upload of three events adds three names.
                    Matcher m = Pattern.compile("\"event\":\"(\\w+)\"").matcher(Okio.buffer(new GzipSource(request.getBody())).readUtf8());
                    while (m.find()) reports.add(m.group(1));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        // The base URL becomes the mock server's root, so setting, ad and report requests all
        // reach the dispatcher above.
        RetrofitHttpManager.getInstance().setBaseUrl(server.url("/").toString()).setRetryCount(0);
        AppReportEngine.initialize(RuntimeEnvironment.getApplication(), new AppReportEngine.CBuilder());
        AdUnionTool.getAdTool().init(null);
        // Blocks until the setting has been applied, since the loads in every test depend on the
        // waterfalls it carries.
        await(() -> !AdTool.getAdTool().getAdxManager().getWaterfall(readySlot).isEmpty());
        // Unsent reports are static: start from none.
        reports().clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each round so posted
     * callbacks can run. It returns without failing when the condition never holds, which leaves
     * the caller's assertions to fail.
     */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The reported events, once the report engine has flushed them to the server. */
    protected List<String> reports() throws InterruptedException {
        // Moves the main looper's clock 6 s ahead so delayed report flushes come due.
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        // Loops until the count has stayed the same for four checks in a row. For example, if the
        // count goes from none to 2 and stays there, the loop ends after four more 50 ms checks
        // that each read 2.
        for (int stable = 0, last = -1; stable < 4; stable = reports.size() == last ? stable + 1 : 0, last = reports.size()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns the live list itself, so a caller that sorts it reorders the collected events in
        // place.
        return reports;
    }

    protected static int count(List<String> events, String event) {
        return Collections.frequency(events, event);
    }

    /** A splash listener that writes what it hears into heard. */
    protected UnionSplashAd.InteractionListener recordingSplashListener() {
        return new UnionSplashAd.InteractionListener() {
            @Override
            public void onAdClick(View view) {
                heard.add("click");
            }

            @Override
            public void onAdShow(View view) {
                heard.add("show");
            }

            @Override
            public void onAdTimeOver() {
                heard.add("time over");
            }

            @Override
            public void onAdSkip() {
                heard.add("skip");
            }
        };
    }
}
