package com.lannevel.union.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.g.is.AppReportEngine;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.melneza.retrofithttp.RetrofitHttpManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

@RunWith(RobolectricTestRunner.class)
public class AdxFallbackTest {
    private static final String SETTING = "{\"code\":0,\"data\":{\"as\":["
            + "{\"slot_id\":60,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"\"},{\"id\":\"ks\",\"si\":\"\"}]}}]}}";

    private final MockWebServer server = new MockWebServer();
    private final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    private final List<String> heard = Collections.synchronizedList(new ArrayList<>());
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                String path = request.getPath();
                if (path.endsWith("adx/setting")) {
                    return new MockResponse().setBody(SETTING);
                } else if (path.endsWith("adx/ad?slot_id=60&type=splash")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"id\":\"c60\",\"title\":\"Spring sale\","
                            + "\"duration\":3,\"click_url\":\"https://example.com/c60\",\"cpm\":\"9\",\"vt\":300}}");
                } else if (path.endsWith("adx/ad?slot_id=61&type=draw")) {
                    return new MockResponse().setBody("{\"code\":0,\"data\":{\"id\":\"c61\",\"title\":\"Runner\",\"duration\":15}}");
                } else if (path.contains("adx/ad")) {
                    return new MockResponse().setBody("{\"code\":0}");
                }
                try {
                    Matcher m = Pattern.compile("\"event\":\"(\\w+)\"").matcher(Okio.buffer(new GzipSource(request.getBody())).readUtf8());
                    while (m.find()) reports.add(m.group(1));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        RetrofitHttpManager.getInstance().setBaseUrl(server.url("/").toString()).setRetryCount(0);
        AppReportEngine.initialize(RuntimeEnvironment.getApplication(), new AppReportEngine.CBuilder());
        AdUnionTool.getAdTool().init();
        await(() -> AdTool.getAdTool().getAdxManager().getWaterfall(60).size() == 2);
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The reported events (sorted), once the report engine has flushed them to the server. */
    private List<String> reports() throws InterruptedException {
        ShadowLooper.idleMainLooper(6000, TimeUnit.MILLISECONDS);
        for (int stable = 0, last = -1; stable < 4; stable = reports.size() == last ? stable + 1 : 0, last = reports.size()) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Collections.sort(reports);
        return reports;
    }

    private UnionSplashAd loadSplash(long slotId) throws InterruptedException {
        final UnionSplashAd[] loaded = new UnionSplashAd[1];
        heard.clear();
        AdUnionTool.getAdTool().loadSplashAd(slotId, 3000, new UnionSplashAd.UnionSplashAdListener() {
            @Override
            public void onAdLoad(UnionSplashAd ad) {
                loaded[0] = ad;
                heard.add("load " + ad.source());
            }

            @Override
            public void onError(int code, String msg) {
                heard.add("error");
            }
        });
        await(() -> !heard.isEmpty());
        return loaded[0];
    }

    private UnionDrawVideoAd loadDraw(long slotId) throws InterruptedException {
        final UnionDrawVideoAd[] loaded = new UnionDrawVideoAd[1];
        heard.clear();
        AdUnionTool.getAdTool().loadDrawVideoAd(slotId, 1, new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onAdLoad(UnionDrawVideoAd ad) {
                loaded[0] = ad;
                heard.add("load " + ad.getSource());
            }

            @Override
            public void onError(int code, String msg) {
                heard.add("error " + code);
            }
        });
        await(() -> !heard.isEmpty());
        return loaded[0];
    }

    @Test
    public void failedSplashWaterfallFallsBackToTheAdxAd() throws Exception {
        UnionSplashAd ad = loadSplash(60);
        assertEquals("[load adx]", heard.toString());
        assertEquals("c60", ad.getId());
        assertEquals("9", ad.getCpm());
        heard.clear();
        ad.setInteractionListener(new UnionSplashAd.InteractionListener() {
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
        });
        ad.render(container);
        container.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/c60", opened.getDataString());
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals("[show, click]", heard.toString());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("[show, click, time over]", heard.toString());
        // tt and ks failed, then the adx's ad loaded.
        assertEquals("[ad_error, ad_error, ad_load]", reports().toString());
    }

    @Test
    public void drawSlotWithoutWaterfallRendersTheAdxAd() throws Exception {
        UnionDrawVideoAd ad = loadDraw(61);
        assertEquals("[load adx]", heard.toString());
        assertEquals(UnionDrawVideoAdImpl.class, ad.getClass());
        assertEquals(15, ad.getVideoDuration(), 0);
        heard.clear();
        ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            @Override
            public void onAdClick(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                heard.add("render " + (int) width + "x" + (int) height);
                assertSame(ad.getDrawView(), view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
        });
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        assertEquals("[render " + metrics.widthPixels + "x" + metrics.heightPixels + "]", heard.toString());
    }
}
