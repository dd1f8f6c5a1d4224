/*
 * Tests the ad SDK's loaders against the ad setting passed to AdServerTest, in which each slot
 * lists a waterfall ("so") of networks with their unit ids ("si"). Each test loads splash, banner
 * or interstitial ads through AdUnionTool or an adapter and checks three things. These are the
 * order of listener calls collected in heard, what lands in the static caches, and how many of
 * each event reports() returns. Rendering and clicking then go through the Robolectric main
 * looper, which the tests idle by hand so that posted work runs.
 */
package com.lannevel.union.sdk.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.ViewGroup;

import com.lannevel.union.sdk.AdServerTest;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.BannerAdAdapter;
import com.lannevel.union.sdk.adapter.InteractionAdAdapter;
import com.lannevel.union.sdk.adcache.AdCacheManager;
import com.lannevel.union.sdk.adcache.AdCacheStore;
import com.lannevel.union.sdk.slot.SlotCacheStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdLoadTest extends AdServerTest {
    public AdLoadTest() {
        // Slot 10 is a four-step waterfall in which only gdt carries a cpm ("7"). Slots 11 to 15
        // hold one network each, in the order tt, ks, noah, ssp, smb. Slot 20 serves banners and
        // slot 30 interstitials, with only tt priced ("6"). Slot 21 has no entry at all, which is
        // where the banner error comes from.
        super(30, "{\"code\":0,\"data\":{\"as\":["
                + "{\"slot_id\":10,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"\"},{\"id\":\"ks\",\"si\":\"\"},"
                + "{\"id\":\"gdt\",\"si\":\"g1\",\"pos\":3,\"cpm\":\"7\"},{\"id\":\"noah\",\"si\":\"n1\"}]}},"
                + "{\"slot_id\":11,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"t1\"}]}},"
                + "{\"slot_id\":12,\"wf\":{\"so\":[{\"id\":\"ks\",\"si\":\"k1\"}]}},"
                + "{\"slot_id\":13,\"wf\":{\"so\":[{\"id\":\"noah\",\"si\":\"n1\"}]}},"
                + "{\"slot_id\":14,\"wf\":{\"so\":[{\"id\":\"ssp\",\"si\":\"s1\"}]}},"
                + "{\"slot_id\":15,\"wf\":{\"so\":[{\"id\":\"smb\",\"si\":\"m1\"}]}},"
                + "{\"slot_id\":16,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"\"},{\"id\":\"smb\",\"si\":\"\"}]}},"
                + "{\"slot_id\":20,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"b1\"},{\"id\":\"gdt\",\"si\":\"b2\"}]}},"
                + "{\"slot_id\":30,\"wf\":{\"so\":[{\"id\":\"tt\",\"si\":\"i1\",\"cpm\":\"6\"},{\"id\":\"gdt\",\"si\":\"i2\"},{\"id\":\"ssp\",\"si\":\"i3\"}]}}]}}");
    }

    @Before
    public void clearCaches() {
        // Caches are static: start from none.
        AdCacheStore.bannerCache.clear();
        AdCacheStore.interactionCache.clear();
        SlotCacheStore.splashCache.clear();
    }

    /**
     * A one-element array lets the anonymous listener hand the ad back. The wait ends on the first
     * heard entry, so an error returns null.
     */
    private UnionSplashAd loadSplash(long slotId) throws InterruptedException {
        final UnionSplashAd[] loaded = new UnionSplashAd[1];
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

    /** Renders the splash ad over the container, touches it and lets it run out. */
    private void showAndTouch(UnionSplashAd ad) {
        // The ad's view becomes container child 0, which is why callers clear the container first.
        // Advancing the main looper by 5 s lets the splash timer run out, which shows up as "time
        // over".
        ad.setInteractionListener(recordingSplashListener());
        assertTrue(ad.render(container));
        shadowOf(Looper.getMainLooper()).idle();
        container.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper(5000, TimeUnit.MILLISECONDS);
    }

    @Test
    public void splashWaterfallMovesOnUntilANetworkFillsAndRenders() throws Exception {
        UnionSplashAd ad = loadSplash(10);
        // tt and ks have no unit id and fail; gdt fills and noah is never asked.
        assertEquals("[load gdt]", heard.toString());
        assertEquals("7", ad.getCpm());
        // The loaded ad is also the first entry cached for slot 10.
        assertEquals(ad, SlotCacheStore.splashCache.get(10L).get(0));
        heard.clear();
        showAndTouch(ad);
        assertEquals("[show, click, time over]", heard.toString());
        List<String> events = reports();
        // Two errors, one each for tt and ks. Noah is never asked, so it adds none.
        assertEquals(2, count(events, "ad_error"));
        assertEquals(1, count(events, "ad_load"));
        assertEquals(1, count(events, "ad_render"));
        assertEquals(1, count(events, "ad_show"));
        assertEquals(1, count(events, "ad_click"));
        assertEquals(1, count(events, "ad_close"));
    }

    @Test
    public void everyNetworksSplashRendersThroughSplashAdImpl() throws Exception {
        String[] sources = {"tt", "ks", "noah", "ssp", "smb"};
        // Slot 11 + i maps to sources[i]: 11 is tt, 12 is ks, and so on up to 15 for smb. The
        // assert message names the network that failed.
        for (int i = 0; i < sources.length; i++) {
            heard.clear();
            container.removeAllViews();
            UnionSplashAd ad = loadSplash(11 + i);
            assertEquals("load " + sources[i], heard.get(0));
            showAndTouch(ad);
            assertEquals(sources[i], "[load " + sources[i] + ", show, click, time over]", heard.toString());
        }
    }

    @Test
    public void exhaustedWaterfallTellsTheListener() throws Exception {
        // Slot 16's two entries fail as slot 10's first two do, so no ad comes back and one error
        // is reported per entry.
        assertNull(loadSplash(16));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[error]", heard.toString());
        assertEquals(2, count(reports(), "ad_error"));
    }

    @Test
    public void ttDownloadFinishReportsOnceAndOpensTheApp() throws Exception {
        String pkg = "com.csj.appt1";
        // A launcher activity is registered for the ad's package so that opening the app after the
        // download can resolve to it.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(main, info);

        UnionSplashAd ad = loadSplash(11);
        assertEquals(pkg, ad.getPkgName());
        showAndTouch(ad);
        // The second click comes after the download has finished and starts the app. Only one
        // activity is started in total, and the download start and finish are each reported once
        // even though there are two clicks.
        container.getChildAt(0).performClick();
        assertEquals(pkg, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getPackageName());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        List<String> events = reports();
        assertEquals(1, count(events, "ad_download_start"));
        assertEquals(1, count(events, "ad_download_finish"));
        assertEquals(2, count(events, "ad_click"));
    }

    @Test
    public void bannerAndInterstitialLoadsReachTheirListenersAndShow() throws Exception {
        UnionBannerAd.UnionBannerAdListener banner = new UnionBannerAd.UnionBannerAdListener() {
            @Override
            public void onAdLoad(UnionBannerAd ad) {
                heard.add("banner " + ad.getAdInfo().source + " " + ad.getAdInfo().adId);
            }

            @Override
            public void onError(int code, String msg) {
                heard.add("banner error");
            }
        };
        UnionInteractionAd.UnionInteractionAdListener interstitial = new UnionInteractionAd.UnionInteractionAdListener() {
            @Override
            public void onAdLoad(UnionInteractionAd ad) {
                heard.add("interstitial " + ad.getAdInfo().source + " " + ad.getAdInfo().adId);
            }

            @Override
            public void onError(int code, String msg) {
                heard.add("interstitial error");
            }
        };
        // Six loads give six listener calls. The await ends at six, and the order is then asserted
        // as a whole.
        AdUnionTool.getAdTool().loadBannerAd(20, banner);
        new BannerAdAdapter(new UnionAdSlot(20), banner).loadAd("tt");
        AdUnionTool.getAdTool().loadBannerAd(21, banner);
        AdUnionTool.getAdTool().loadInteractionAd(30, interstitial);
        new InteractionAdAdapter(new UnionAdSlot(30), interstitial).loadAd("tt");
        new InteractionAdAdapter(new UnionAdSlot(30), interstitial).loadAdWithType("__sdk__ssp", "");
        await(() -> heard.size() == 6);
        assertEquals("[banner tt b1, banner gdt b2, banner error, interstitial tt i1, interstitial gdt i2, interstitial ssp i3]",
                heard.toString());
        assertEquals(2, AdCacheStore.bannerCache.get(20L).size());
        assertEquals(3, AdCacheStore.interactionCache.get(30L).size());
        assertTrue(AdCacheStore.interactionCache.get(30L).get(2).isValid());
        // The cached interstitials carry their setting entry's price.
        assertEquals(6, AdCacheManager.getBestCpm(30), 0);

        // The tt banner shows in the container, the tt interstitial over the activity; each reports show and click.
        assertTrue(AdCacheStore.bannerCache.get(20L).get(0).render(container));
        shadowOf(Looper.getMainLooper()).idle();
        container.getChildAt(0).performClick();
        // The interstitial opens a dialog, and its content's first child is what is clicked.
        // Dismissing the dialog gives the single ad_close; the banner reports none.
        assertTrue(AdCacheStore.interactionCache.get(30L).get(0).show());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        dialog.dismiss();
        List<String> events = reports();
        assertEquals(2, count(events, "ad_show"));
        assertEquals(2, count(events, "ad_click"));
        assertEquals(1, count(events, "ad_close"));
    }
}
