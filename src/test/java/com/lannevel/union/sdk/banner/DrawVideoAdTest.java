/*
 * Loads draw video and feed ads of each network through the union tool against the mock adx and
 * drives them in a Robolectric container. Each test renders the ad, detaches and reattaches its
 * view to get pause and resume, and moves the main-looper clock forward. It then checks the order
 * of listener callbacks and the reported event counts. The setting has draw slots 40–44 and feed
 * slots 50–54, one per network, with slot 54 as the ready slot. clearCaches empties the draw and
 * feed caches before each test because the tests assert cache heads and sizes.
 */
package com.lannevel.union.sdk.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdServerTest;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.adapter.FeedAdAdapter;
import com.lannevel.union.sdk.adcache.AdCacheStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdTest extends AdServerTest {
    public DrawVideoAdTest() {
        // Slot 40 is tt unit d1 at cpm 5, and slot 41 is tt with st 1. Slots 42 and 51 list a
        // source with an empty unit before a filled one. Slot 44 is ks with an empty unit only,
        // and slots 50–54 are feed slots for tt, gdt, ks, ssp and noah.
        super(54, "{\"code\":0,\"data\":{\"as\":["
                + "{\"slot_id\":40,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"d1\",\"pos\":1,\"cpm\":\"5\"}]}},"
                + "{\"slot_id\":41,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"e1\",\"st\":1}]}},"
                + "{\"slot_id\":42,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"\"},{\"id\":\"ks\",\"si\":\"k1\"}]}},"
                + "{\"slot_id\":43,\"wf\":{\"so\":[{\"id\":\"gdt\",\"si\":\"g1\"}]}},"
                + "{\"slot_id\":44,\"wf\":{\"so\":[{\"id\":\"ks\",\"si\":\"\"}]}},"
                + "{\"slot_id\":50,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"f1\"}]}},"
                + "{\"slot_id\":51,\"wf\":{\"so\":[{\"id\":\"gdt\",\"si\":\"\"},{\"id\":\"gdt\",\"si\":\"f2\"}]}},"
                + "{\"slot_id\":52,\"wf\":{\"so\":[{\"id\":\"ks\",\"si\":\"f3\"}]}},"
                + "{\"slot_id\":53,\"wf\":{\"so\":[{\"id\":\"ssp\",\"si\":\"f4\"}]}},"
                + "{\"slot_id\":54,\"wf\":{\"so\":[{\"id\":\"noah\",\"si\":\"f5\"}]}}]}}");
    }

    @Before
    public void clearCaches() {
        AdCacheStore.drawCache.clear();
        AdCacheStore.feedBiddingCache.clear();
    }

    private UnionDrawVideoAd loadDraw(long slotId, int scene) throws InterruptedException {
        final UnionDrawVideoAd[] loaded = new UnionDrawVideoAd[1];
        heard.clear();
        AdUnionTool.getAdTool().loadDrawVideoAd(slotId, scene, new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onAdLoad(UnionDrawVideoAd ad) {
                loaded[0] = ad;
                heard.add("load " + ad.getSource());
            }

            @Override
            public void onError(int code, String msg) {
                heard.add("error");
            }
        });
        // Waits for the load or the error, then clears heard so show() records only what follows.
        await(() -> !heard.isEmpty());
        heard.clear();
        return loaded[0];
    }

    /** Listens to the ad, builds its view, and puts it on screen. */
    private View show(UnionDrawVideoAd ad) {
        ad.setVideoListener(new UnionDrawVideoAd.VideoListener() {
            @Override
            public void onVideoLoad() {
            }

            @Override
            public void onVideoError(int what, int extra) {
                heard.add("video error");
            }

            @Override
            public void onVideoAdStartPlay() {
                heard.add("start");
            }

            @Override
            public void onVideoAdPaused() {
                heard.add("pause");
            }

            @Override
            public void onVideoAdContinuePlay() {
                heard.add("resume");
            }

            @Override
            public void onVideoAdComplete() {
                heard.add("complete");
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
            }
        });
        ad.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            @Override
            public void onAdClick(View view, int type) {
                heard.add("click");
            }

            @Override
            public void onAdShow(View view, int type) {
                heard.add("show");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                heard.add("render " + (int) width + "x" + (int) height);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                heard.add("render fail");
            }
        });
        // The main looper is idled after render so posted render callbacks run before the view is
        // taken and attached.
        ad.render();
        shadowOf(Looper.getMainLooper()).idle();
        View view = ad.getDrawView();
        // Views from an earlier load are removed so the container holds only this ad's view.
        container.removeAllViews();
        container.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** Takes the view off screen and back, then lets the video run out. */
    private void pauseResumeAndEnd(View view) {
        // Detaching gives the pause callback and reattaching gives the resume callback in the
        // asserted lists.
        container.removeView(view);
        shadowOf(Looper.getMainLooper()).idle();
        container.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // Sixteen seconds of clock runs past the 15 s video length seen for slot 40, so the video
        // completes.
        ShadowLooper.idleMainLooper(16000, TimeUnit.MILLISECONDS);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void ttDrawFeedAdPlaysWithCountdownAndConfirmedDownload() throws Exception {
        String pkg = "com.csj.appd1";
        // A launcher activity is registered for the package so that the finished download can open
        // the app, which the started intent's package confirms below.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, info);

        UnionDrawVideoAd ad = loadDraw(40, 1);
        assertTrue(ad instanceof UnionDrawVideoAdImpl);
        assertEquals("5", ad.getCpm());
        assertEquals(15.0, ad.getVideoDuration(), 0);
        // The loaded ad is also the head of slot 40's draw cache.
        assertSame(ad, AdCacheStore.drawCache.get(40L).get(0));
        ad.setCustomItemClickListener(new UnionDrawVideoAd.CustomItemClickListener() {
            @Override
            public void onDownload() {
                heard.add("download");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }

            @Override
            public void onTitleClick(int type) {
                heard.add("title " + type);
            }
        });
        View view = show(ad);
        // In scene 1 the render callback reports a size of 0x0.
        assertEquals("[render 0x0, show, start]", heard.toString());
        // Shown: the next ad of the slot is preloaded into the cache.
        await(() -> AdCacheStore.drawCache.get(40L).size() == 2);

        // Scene 1 counts the video down each second; a pause stops it.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // Three seconds into the 15 s video the countdown reads 12s.
        assertEquals("12s", text(view, R.id.ad_video_time));
        container.removeView(view);
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // While the view is off screen, 3 s more leave the countdown at 12s.
        assertEquals("12s", text(view, R.id.ad_video_time));
        container.addView(view);

        // A download ad's title asks first; confirm starts the download, which opens the app when done.
        view.findViewById(R.id.layoutTitle).performClick();
        // Confirming in the latest dialog starts the download that ends by launching the
        // registered activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_download_ok).performClick();
        assertEquals(pkg, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        ((ViewGroup) view.findViewById(R.id.video_layout)).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(16000, TimeUnit.MILLISECONDS);
        assertEquals("[render 0x0, show, start, pause, resume, title 4, download, click, complete]", heard.toString());

        List<String> events = reports();
        // The tt ad reports each of these events exactly once.
        assertEquals(1, count(events, "ad_show"));
        assertEquals(1, count(events, "ad_viewable"));
        assertEquals(1, count(events, "ad_click"));
        assertEquals(1, count(events, "ad_play_time"));
        assertEquals(1, count(events, "ad_video_complete"));
        assertEquals(1, count(events, "ad_download_start"));
        assertEquals(1, count(events, "ad_download_finish"));
    }

    @Test
    public void expressKsAndGdtDrawAdsRenderPlayAndReport() throws Exception {
        // tt's entry of slot 41 is of type 1: the express draw ad. Slot 42's tt entry fails and ks fills.
        long[] slots = {41, 42, 43};
        String[] sources = {"tt", "ks", "gdt"};
        for (int i = 0; i < slots.length; i++) {
            UnionDrawVideoAd ad = loadDraw(slots[i], 1);
            assertEquals(sources[i], ad.getSource());
            assertSame(ad, AdCacheStore.drawCache.get(slots[i]).get(0));
            View view = show(ad);
            (i == 2 ? view.findViewById(R.id.layoutAction) : view).performClick();
            pauseResumeAndEnd(view);
            // Only the ks ad reports a real size, 320x470, on render.
            String render = i == 1 ? "render 320x470" : "render 0x0";
            assertEquals(sources[i], "[" + render + ", show, start, click, pause, resume, complete]", heard.toString());
        }
        List<String> events = reports();
        // Three ads, so each event is reported three times.
        assertEquals(3, count(events, "ad_show"));
        assertEquals(3, count(events, "ad_click"));
        assertEquals(3, count(events, "ad_play_time"));
        assertEquals(3, count(events, "ad_video_complete"));
    }

    @Test
    public void drawWaterfallWithoutFillTellsTheListener() throws Exception {
        AdUnionTool.getAdTool().loadDrawVideoAd(44, 1, new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onAdLoad(UnionDrawVideoAd ad) {
                heard.add("load");
            }

            @Override
            public void onError(int code, String msg) {
                heard.add("error " + code);
            }
        });
        await(() -> !heard.isEmpty());
        // Slot 44's only entry has an empty unit, so the listener gets error code 40003.
        assertEquals("[error 40003]", heard.toString());
        // The failed load reports one ad_error.
        assertEquals(1, count(reports(), "ad_error"));
    }

    @Test
    public void everySceneBuildsItsView() throws Exception {
        for (int scene = 0; scene <= 3; scene++) {
            View view = show(loadDraw(40, scene));
            // Only scene 0 builds the detail row ll_ad_detail.
            assertEquals("scene " + scene, scene == 0, view.findViewById(R.id.ll_ad_detail) != null);
            if (scene == 3) {
                // The info block slides in 3.5 s after the show.
                assertEquals(View.GONE, view.findViewById(R.id.adInfoContainer).getVisibility());
                // Idling 3.6 s crosses the 3.5 s delay, so the info block becomes visible.
                ShadowLooper.idleMainLooper(3600, TimeUnit.MILLISECONDS);
                assertEquals(View.VISIBLE, view.findViewById(R.id.adInfoContainer).getVisibility());
            }
            if (scene == 0) {
                // The full layout: the detail row slides away and the detail card comes in (the host runs animators
                // at once); the action button shows 3 s after the slide starts.
                assertEquals(-1000, view.findViewById(R.id.ll_ad_detail).getTranslationX(), 0);
                assertEquals(View.VISIBLE, view.findViewById(R.id.rl_ad_detail_card).getVisibility());
                assertEquals(View.GONE, view.findViewById(R.id.btn_video_ad_action).getVisibility());
                // 3.1 s more crosses the 3 s delay before the action button shows.
                ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
                assertEquals(View.VISIBLE, view.findViewById(R.id.btn_video_ad_action).getVisibility());
            }
        }
        // gdt scene 0 shows the detail card instead of the info block.
        View view = show(loadDraw(43, 0));
        assertEquals(View.VISIBLE, view.findViewById(R.id.rl_ad_detail_card).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.adInfoContainer).getVisibility());
    }

    @Test
    public void fullLayoutAdReleasedBeforeItsDelayedStepsRun() throws Exception {
        // The full layout's render() shows the action button 3 s and selects it 5 s after the slide starts.
        UnionDrawVideoAd ad = loadDraw(40, 0);
        show(ad);
        // A second render restarts the delayed steps, and release runs before any of them. The 5.1
        // s idle then lets them fire on the released ad, and the test passes as long as nothing
        // throws.
        ad.render();
        ad.release();
        ShadowLooper.idleMainLooper(5100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void feedLoadsOfEveryNetworkReachListenerAndCacheAndShow() throws Exception {
        UnionFeedAd.UnionFeedAdListener listener = new UnionFeedAd.UnionFeedAdListener() {
            @Override
            public void onAdLoad(UnionFeedAd ad) {
                heard.add(ad.getAdInfo().source + " " + ad.getAdInfo().adId);
            }

            @Override
            public void onError(int code, String msg) {
                heard.add(code + " " + msg);
            }
        };
        // Slot 55 has no entry in the setting, so its load ends in error -1 "no waterfall".
        for (long slot = 50; slot <= 55; slot++) {
            AdUnionTool.getAdTool().loadFeedAd(slot, listener);
        }
        // Slot type 1 takes gdt's plain load instead of its bidding load.
        UnionAdSlot plain = new UnionAdSlot(51);
        plain.setSlotType(1);
        // The adapter is driven directly with slot type 1. Its result reaches the same listener,
        // making seven callbacks in all: six slot loads plus this one.
        new FeedAdAdapter(plain, AdTool.getAdTool().getAdxManager().getWaterfall(51), listener).loadAd("");
        await(() -> heard.size() == 7);
        List<String> sorted = new ArrayList<>(heard);
        Collections.sort(sorted);
        // Slot 55 has no setting.
        assertEquals("[-1 no waterfall, gdt f2, gdt f2, ks f3, noah f5, ssp f4, tt f1]", sorted.toString());
        for (long slot = 50; slot <= 54; slot++) {
            assertNotNull(AdCacheStore.feedBiddingCache.get(slot));
            assertTrue(AdCacheStore.feedBiddingCache.get(slot).get(0).isValid());
        }
        // Both gdt f2 ads end up in slot 51's feed cache.
        assertEquals(2, AdCacheStore.feedBiddingCache.get(51L).size());
        // Each network's feed ad shown in the container reports its show, and a tap on its topmost view its click.
        for (long slot = 50; slot <= 54; slot++) {
            assertTrue(AdCacheStore.feedBiddingCache.get(slot).get(0).render(container));
            shadowOf(Looper.getMainLooper()).idle();
            // Descends through each last child to the topmost leaf view, which takes the tap.
            View top = container;
            while (top instanceof ViewGroup && ((ViewGroup) top).getChildCount() > 0) {
                top = ((ViewGroup) top).getChildAt(((ViewGroup) top).getChildCount() - 1);
            }
            top.performClick();
        }
        List<String> events = reports();
        assertEquals(5, count(events, "ad_show"));
        assertEquals(5, count(events, "ad_click"));
        // gdt's empty unit failed twice before its filled entry.
        assertEquals(2, count(events, "ad_error"));
    }
}
