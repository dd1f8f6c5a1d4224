/*
 * Checks that the adx's own ad is delivered when a slot's ad networks give nothing, and also when
 * a slot has no waterfall at all. The setting lists only slot 60, and its two sources have empty
 * unit ids. answer serves a splash ad for slot 60 and a draw ad for slot 61. Each test loads
 * through the union tool, waits until its listener has heard something, and then checks the ad's
 * fields and its rendering. The splash test also checks the click and timeout callbacks and the
 * reported events.
 */
package com.lannevel.union.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;

import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdxFallbackTest extends AdServerTest {
    public AdxFallbackTest() {
        // Slot 60 is the ready slot. Its tt and ks entries carry empty unit ids, and slot 61 does
        // not appear in the setting.
        super(60, "{\"code\":0,\"data\":{\"as\":["
                + "{\"slot_id\":60,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"\"},{\"id\":\"ks\",\"si\":\"\"}]}}]}}");
    }

    @Override
    protected String answer(String path) {
        // The ask path names the slot and the ad type. The splash answer carries duration 3, a
        // click_url and cpm "9", which the test below asserts.
        if (path.endsWith("adx/ad?slot_id=60&type=splash")) {
            return "{\"code\":0,\"data\":{\"id\":\"c60\",\"title\":\"Spring sale\","
                    + "\"duration\":3,\"click_url\":\"https://example.com/c60\",\"cpm\":\"9\",\"vt\":300}}";
        } else if (path.endsWith("adx/ad?slot_id=61&type=draw")) {
            return "{\"code\":0,\"data\":{\"id\":\"c61\",\"title\":\"Runner\",\"duration\":15}}";
        }
        // Any other ask gets code 0 with no data.
        return "{\"code\":0}";
    }

    private UnionSplashAd loadSplash(long slotId) throws InterruptedException {
        // One-element array so the anonymous listener can pass the loaded ad back out; it stays
        // null if onError fires instead.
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
        // Returns after the first callback of either kind, or after the await cap.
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
        ad.setInteractionListener(recordingSplashListener());
        ad.render(container);
        // The rendered splash is the container's first child. Clicking it starts a VIEW intent for
        // the answer's click_url.
        container.getChildAt(0).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.com/c60", opened.getDataString());
        // Duration 3 s gives these results: at 2.9 s the ad has shown and been clicked but not
        // timed out, and 100 ms more crosses 3 s and adds "time over".
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals("[show, click]", heard.toString());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals("[show, click, time over]", heard.toString());
        // tt and ks failed, then the adx's ad loaded (in any order).
        List<String> events = reports();
        // Sorting in place makes the check independent of the order the uploads arrived in.
        Collections.sort(events);
        assertEquals("[ad_error, ad_error, ad_load]", events.toString());
    }

    @Test
    public void drawSlotWithoutWaterfallRendersTheAdxAd() throws Exception {
        UnionDrawVideoAd ad = loadDraw(61);
        assertEquals("[load adx]", heard.toString());
        assertEquals(UnionDrawVideoAdImpl.class, ad.getClass());
        // The 15 comes from slot 61's answer and is compared as a float with zero tolerance.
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
                // The view handed to onRenderSuccess must be the ad's own draw view.
                assertSame(ad.getDrawView(), view);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
            }
        });
        // heard is checked with no looper idling after setInteractionListener, so the render
        // callback must already have fired, with the screen's pixel size as width and height.
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        assertEquals("[render " + metrics.widthPixels + "x" + metrics.heightPixels + "]", heard.toString());
    }
}
