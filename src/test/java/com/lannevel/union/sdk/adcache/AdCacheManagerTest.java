/*
 * Tests the static AdCacheManager rules directly against the caches in AdCacheStore and
 * SlotCacheStore, which are filled by hand with Ad stubs of a chosen price and validity. setUp
 * empties every cache, the show-cpm window and the show counter. It then stores SETTING in shared
 * preferences and inits the union tool so the manager reads slot 10's waterfall, the special slot
 * ids and the limits from it. The tests cover the expired-ad sweep and its report uploads,
 * cache-limit states, cpm lookups, the strategy code, the insert position, the best ad's info and
 * JSON, and the high-value-user flag.
 */
package com.lannevel.union.sdk.adcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.g.is.AppReportEngine;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.slot.SlotCacheStore;
import com.melneza.retrofithttp.RetrofitHttpManager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.GzipSource;

@RunWith(RobolectricTestRunner.class)
public class AdCacheManagerTest {
    // Slot 10: waterfall with a bidding-marked gdt unit, avg cpm 5; slot 12: has bidding sources (bso).
    private static final String SETTING = "{\"data\":{\"bidding_slot_id\":20,\"other_slot_id\":30,\"highest_slot_id\":40,"
            + "\"full_bidding_slot_id\":50,\"bidding_cache_size\":2,\"new_bidding_cache_size\":1,\"show_count\":2,"
            + "\"hmpc\":10,\"high_cpm_insert\":true,\"high_cpm_reward\":true,\"bidding_jd\":true,\"slot_id_buff\":[10,11],"
            + "\"as\":[{\"slot_id\":10,\"avg_cpm\":5,\"wf\":{\"so\":[{\"id\":\"gdt\",\"si\":\"u1\",\"cpm\":\"8\",\"bf\":1}]}},"
            + "{\"slot_id\":12,\"wf\":{\"bso\":[{}]}}]}}";

    /**
     * Test-only cached ad, one class for every cache's element type: the rules' branches need ads of a chosen
     * price and validity, and no loader of this program makes reward video ads.
     */
    static class Ad implements UnionRewardVideoAd, UnionFullScreenVideoAd, UnionInteractionAd, UnionFeedAd, UnionBannerAd {
        /**
         * Only cpm, adId and, in some tests, source, packageName, appName, act and adKey are set;
         * every other field keeps its default.
         */
        final AdInfo info = new AdInfo();
        final boolean valid;

        /**
         * The adId encodes the price and the validity so uploaded report bodies can be searched by
         * ad. For example, Ad("4", false) gets "ad-4-expired".
         */
        Ad(String cpm, boolean valid) {
            info.cpm = cpm;
            info.adId = "ad-" + cpm + (valid ? "" : "-expired");
            this.valid = valid;
        }

        @Override
        public boolean isValid() {
            return valid;
        }

        @Override
        public AdInfo getAdInfo() {
            return info;
        }

        @Override
        public String getCpm() {
            return info.cpm;
        }

        @Override
        public boolean render(ViewGroup group) {
            // render and show both return false, so this stub never displays anything.
            return false;
        }

        @Override
        public boolean show() {
            return false;
        }
    }

    @SafeVarargs
    private static <T> List<T> list(T... ads) {
        // Copies into an ArrayList because Arrays.asList is fixed-size, and the sweep and limit
        // rules remove entries from the cached lists.
        return new ArrayList<>(Arrays.asList(ads));
    }

    @Before
    public void setUp() {
        // The caches are static and outlive each test, so every test starts from empty maps.
        for (Map<?, ?> cache : Arrays.asList(AdCacheStore.rewardCache, AdCacheStore.highestCache, AdCacheStore.biddingCache,
                AdCacheStore.newBiddingCache, AdCacheStore.secondaryCache, AdCacheStore.fullScreenCache, AdCacheStore.drawCache,
                AdCacheStore.interstitialCache, AdCacheStore.interCache, AdCacheStore.interactionCache,
                AdCacheStore.feedBiddingCache, SlotCacheStore.bannerCache)) {
            cache.clear();
        }
        AdCacheStore.showCpmList.clear();
        // The show counter is static too and is reset along with the cpm window.
        AdCacheStore.showCounter = 0;
        // The kept setting is applied at once; with no server set the request fails and the setting stays.
        RetrofitHttpManager.getInstance().setBaseUrl("");
        SharedPreferencesHelper.getInstance(AdTool.getAdTool().getContext()).putString("adx_setting", SETTING);
        AdUnionTool.getAdTool().init(null);
    }

    @Test
    public void sweepDropsExpiredAdsAndAdEventsReachTheReportEndpoint() throws Exception {
        Ad valid = new Ad("5", true);
        AdCacheStore.rewardCache.put(10L, list(valid, new Ad("4", false)));
        // The slot ids 30, 50 and 40 are SETTING's other_slot_id, full_bidding_slot_id and
        // highest_slot_id. Sweeping slot 10 empties the first two as well, as the asserts show,
        // while the highest cache is left to hasValidHighestSlotAd below.
        AdCacheStore.rewardCache.put(30L, list(new Ad("3", false)));
        AdCacheStore.biddingCache.put(10L, list(new Ad("2", false)));
        AdCacheStore.drawCache.put(50L, list(new Ad("1", false)));
        AdCacheStore.highestCache.put(40L, list(new Ad("9", false)));

        MockWebServer server = new MockWebServer();
        server.start();
        RetrofitHttpManager.getInstance().setBaseUrl(server.url("/").toString());
        // The log store name "ads" gives the upload path /logstores/ads/track that is asserted for
        // every request.
        AppReportEngine.initialize(AdTool.getAdTool().getContext(), new AppReportEngine.CBuilder().setLogStoreName("ads"));
        AdCacheManager.clearExpiredCache(new UnionAdSlot(10));
        // Of slot 10's two reward ads only the valid one, cpm 5, is left.
        assertEquals(Arrays.asList(valid), AdCacheStore.rewardCache.get(10L));
        assertTrue(AdCacheStore.rewardCache.get(30L).isEmpty());
        assertTrue(AdCacheStore.biddingCache.get(10L).isEmpty());
        assertTrue(AdCacheStore.drawCache.get(50L).isEmpty());
        // hasValid* sweeps too, and reports the emptied cache by its former head.
        assertFalse(AdCacheManager.hasValidHighestSlotAd());

        valid.info.source = "gdt";
        AdEventReporter.reportClick(valid.info);
        ShowTimeTracker.track("track-1");
        // Six seconds of main-looper clock lets the report engine's delayed flushes run.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        StringBuilder bodies = new StringBuilder();
        // Reads uploads until both the last-expected markers have appeared, or until a 3 s wait
        // yields no request. Each body is gunzipped before its text is appended.
        for (RecordedRequest request; (request = server.takeRequest(3, TimeUnit.SECONDS)) != null; ) {
            assertEquals("/logstores/ads/track", request.getPath());
            Buffer plain = new Buffer();
            new GzipSource(request.getBody()).read(plain, Long.MAX_VALUE);
            bodies.append(plain.readUtf8());
            if (bodies.indexOf("ad_cache_empty") >= 0 && bodies.indexOf("track-1") >= 0) {
                break;
            }
        }
        server.shutdown();
        String sent = bodies.toString();
        assertTrue(sent, sent.contains("ad_click") && sent.contains("track-1"));
        // Each expired ad's id appears in the uploads, including the highest cache's cpm-9 ad that
        // hasValidHighestSlotAd swept.
        for (String id : new String[]{"ad-4-expired", "ad-3-expired", "ad-2-expired", "ad-1-expired", "ad-9-expired"}) {
            assertTrue(id, sent.contains(id));
        }
        assertTrue(sent.contains("ad_cache_expired") && sent.contains("ad_cache_empty"));
    }

    @Test
    public void cacheLimitsSetStates() {
        List<UnionRewardVideoAd> bidding = list(new Ad("9", true), new Ad("8", true), new Ad("7", true));
        // The head starts in winState so the check shows what the limit does to a win state.
        bidding.get(0).getAdInfo().cacheState = AdCacheManager.winState;
        AdCacheStore.biddingCache.put(10L, bidding);
        AdCacheManager.applyBiddingCacheLimit(10);
        // With bidding_cache_size 2, the first two ads end in state 1 and the third in 0, and the
        // head's win state is replaced.
        assertEquals(Arrays.asList(1, 1, 0), states(bidding));

        List<UnionRewardVideoAd> newBidding = list(new Ad("9", true), new Ad("8", true));
        AdCacheStore.newBiddingCache.put(10L, newBidding);
        AdCacheManager.applyNewBiddingCacheLimit(10);
        // With new_bidding_cache_size 1, the head ends in state 2 and the other ad in 0.
        assertEquals(Arrays.asList(2, 0), states(newBidding));

        // A size of 0 (feed's, unset here) leaves the states as they were.
        List<UnionFeedAd> feed = list(new Ad("9", true));
        feed.get(0).getAdInfo().cacheState = AdCacheManager.winState;
        AdCacheStore.feedBiddingCache.put(10L, feed);
        AdCacheManager.applyFeedCacheLimit(10);
        // winState is 2, so an untouched feed head still reads 2.
        assertEquals(2, feed.get(0).getAdInfo().cacheState);
    }

    private static List<Integer> states(List<? extends UnionRewardVideoAd> ads) {
        List<Integer> states = new ArrayList<>();
        for (UnionRewardVideoAd ad : ads) {
            states.add(ad.getAdInfo().cacheState);
        }
        return states;
    }

    @Test
    public void bestCpmTakesTheHighestValidHead() {
        // No cached ad gives -1, and an expired head gives -2.
        assertEquals(-1, AdCacheManager.getBestRewardCpm(10), 0);
        AdCacheStore.rewardCache.put(10L, list(new Ad("3", false)));
        assertEquals(-2, AdCacheManager.getBestRewardCpm(10), 0);
        AdCacheStore.rewardCache.put(10L, list(new Ad("5", true)));
        AdCacheStore.biddingCache.put(10L, list(new Ad("7", true)));
        AdCacheStore.rewardCache.put(30L, list(new Ad("6", true)));
        // The result is the highest valid head across slot 10's reward (5) and bidding (7) caches.
        // getMaxSlotCpm also sees 7, above slot 30's reward head of 6.
        assertEquals(7, AdCacheManager.getBestRewardCpm(10), 0);
        assertEquals(7, AdCacheManager.getMaxSlotCpm(), 0);

        // Full screen first, the reward caches when it has none.
        assertEquals(7, AdCacheManager.getRewardCpm(10), 0);
        AdCacheStore.drawCache.put(10L, list(new Ad("4", true)));
        AdCacheStore.fullScreenCache.put(10L, list(new Ad("3", true)));
        // With draw head 4 and full-screen head 3 cached, the full-screen side wins over the
        // reward side's 7 and gives its higher head, 4.
        assertEquals(4, AdCacheManager.getRewardCpm(10), 0);

        AdCacheStore.interstitialCache.put(10L, list(new Ad("6", false)));
        // An expired interstitial head gives -2, and a valid inter-cache head of 6 then gives 6.
        assertEquals(-2, AdCacheManager.getInterHighestCpm(10), 0);
        AdCacheStore.interCache.put(10L, list(new Ad("6", true)));
        assertEquals(6, AdCacheManager.getInterHighestCpm(10), 0);

        // The reward and bidding ads of slot 10 do not count here, so the result is 0. Interaction
        // 3.2 and feed 4.5 then give 4.5.
        assertEquals(0, AdCacheManager.getBestCpm(10), 0);
        AdCacheStore.interactionCache.put(10L, list(new Ad("3.2", true)));
        AdCacheStore.feedBiddingCache.put(10L, list(new Ad("4.5", true)));
        assertEquals(4.5, AdCacheManager.getBestCpm(10), 0);
    }

    @Test
    public void strategyCodeFollowsTheCaches() {
        // No cached ad at all gives "1".
        assertEquals("1", AdCacheManager.getAdStrategyCode(10));
        AdCacheStore.biddingCache.put(10L, list(new Ad("2", false)));
        AdCacheStore.rewardCache.put(10L, list(new Ad("6", false)));
        // Expired heads in both the bidding (2) and reward (6) caches give "2".
        assertEquals("2", AdCacheManager.getAdStrategyCode(10));
        AdCacheStore.rewardCache.clear();
        // Bidding head 2 at or under the slot's average cpm 5.
        assertEquals("3", AdCacheManager.getAdStrategyCode(10));
        AdCacheStore.biddingCache.put(10L, list(new Ad("8", true)));
        // A valid bidding head of 8, above the average cpm 5, gives the empty code.
        assertEquals("", AdCacheManager.getAdStrategyCode(10));
        // With bidding sources the new bidding cache counts, not the bidding cache.
        AdCacheStore.biddingCache.put(12L, list(new Ad("8", true)));
        // Slot 12 declares bidding sources, so its bidding-cache ad is ignored and the code stays
        // "1".
        assertEquals("1", AdCacheManager.getAdStrategyCode(12));
        AdCacheStore.newBiddingCache.put(12L, list(new Ad("8", true)));
        // For a slot with bidding sources, an ad in the new bidding cache is what counts as a
        // bidding ad.
        assertTrue(AdCacheManager.hasBiddingAd(12));
    }

    @Test
    public void insertPositionAfterTheCachedCpm() {
        // The test waterfall is slot 10's single gdt entry (cpm 8) with its entries appended twice
        // more.
        List<AdSetting.Data.As.Wf.So> wf = AdTool.getAdTool().getAdxManager().getWaterfall(10);
        wf.addAll(AdTool.getAdTool().getAdxManager().getWaterfall(10));
        wf.addAll(AdTool.getAdTool().getAdxManager().getWaterfall(10));
        assertEquals(3, AdCacheManager.getInsertPosition(10, wf));
        AdCacheStore.highestCache.put(10L, list(new Ad("5", true)));
        // A highest-cache head of 5, below the waterfall's 8, leaves the position unchanged.
        assertEquals(3, AdCacheManager.getInsertPosition(10, wf));
        // Bidding counts (bidding_jd): its head 9 beats the waterfall's 8.
        AdCacheStore.biddingCache.put(10L, list(new Ad("9", true)));
        assertEquals(0, AdCacheManager.getInsertPosition(10, wf));
        AdCacheStore.highestCache.clear();
        AdCacheStore.secondaryCache.put(10L, list(new Ad("1", true)));
        AdCacheStore.fullScreenCache.put(10L, list(new Ad("8", true)));
        assertEquals(0, AdCacheManager.getInsertPosition(10, wf));
    }

    @Test
    public void bestAdInfoAndItsJson() throws Exception {
        // With every cache empty there is no best ad, and the JSON has no keys.
        assertNull(AdCacheManager.getBestAdInfo(10));
        assertEquals(0, AdCacheManager.buildAdInfoJson(10).length());
        Ad reward = new Ad("6", true);
        reward.info.packageName = "com.example.game";
        reward.info.appName = "Game";
        reward.info.source = "gdt";
        reward.info.act = "download";
        Ad low = new Ad("2", true);
        // This reward ad carries key gdt and unit u1, the same unit as slot 10's bidding-marked
        // waterfall entry, which hasValidAdWithSource relies on below.
        low.info.adKey = "gdt";
        low.info.adId = "u1";
        AdCacheStore.rewardCache.put(10L, list(low));
        AdCacheStore.biddingCache.put(10L, list(reward));
        // The bidding head at 6 beats the reward head at 2, and the very AdInfo object is
        // returned.
        assertSame(reward.info, AdCacheManager.getBestAdInfo(10));
        AdCacheStore.fullScreenCache.put(10L, list(new Ad("6", true)));
        // A full-screen ad at the same cpm 6 does not displace the bidding ad's fields, which give
        // the five keys checked next.
        JSONObject json = AdCacheManager.buildAdInfoJson(10);
        assertEquals("{\"package_name\":\"com.example.game\",\"app_name\":\"Game\",\"cpm\":\"6\",\"source\":\"gdt\","
                + "\"act\":\"download\"}", json.toString());
        AdCacheStore.drawCache.put(10L, list(new Ad("7", true)));
        // A draw ad at 7 outranks both, so the JSON now carries its cpm.
        assertEquals("7", AdCacheManager.buildAdInfoJson(10).getString("cpm"));
        // A reward ad of that key is cached and its unit is bidding-marked in the waterfall.
        assertTrue(AdCacheManager.hasValidAdWithSource("gdt"));
        assertFalse(AdCacheManager.hasValidAdWithSource("tt"));
    }

    @Test
    public void showCpmWindowAndHighValueUser() {
        // An unparsable price takes no place in the window and drops none of it.
        AdCacheManager.recordShowCpm("n/a");
        // show_count is 2 in SETTING, so after 1, 2 and 3 only the last two prices stay; the
        // unparsable entries neither add nor remove a price.
        AdCacheManager.recordShowCpm("1");
        AdCacheManager.recordShowCpm("2");
        AdCacheManager.recordShowCpm("3");
        AdCacheManager.recordShowCpm("n/a");
        assertEquals(Arrays.asList(2.0, 3.0), AdCacheStore.showCpmList);

        // Against hmpc 10, "3" alone gives false and "12.5" gives true. A later "3" still gives
        // true.
        assertFalse(AdCacheManager.updateHighValueUser("3"));
        assertTrue(AdCacheManager.updateHighValueUser("12.5"));
        assertTrue(AdCacheManager.updateHighValueUser("3"));
        AdCacheStore.highestCache.put(40L, list(new Ad("5", true), new Ad("4", true)));
        // With two valid ads in the highest cache, "3" gives false, yet isHUser is still true
        // afterwards.
        assertFalse(AdCacheManager.updateHighValueUser("3"));
        assertTrue(AdCacheStore.isHUser);
    }
}
