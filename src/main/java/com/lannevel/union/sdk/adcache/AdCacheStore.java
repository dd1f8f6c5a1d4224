/*
 * Keeps loaded ads for later shows in static maps keyed by slot id, with one list of ads per slot,
 * together with static show counters and a user flag. The maps are ConcurrentHashMap, so single
 * puts and gets on a map are atomic. The lists inside them, otherAdList, showCpmList, isHUser and
 * showCounter have no locking of their own, so callers that share them across threads must guard
 * them. getInstance returns the single instance, used for preloadDrawAdWf.
 */
package com.lannevel.union.sdk.adcache;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.DrawVideoAdAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The loaded ads kept for later shows, per slot id, and the show counters; the loaders fill them. */
public class AdCacheStore {
    private static final AdCacheStore INSTANCE = new AdCacheStore();

    /**
     * Keyed by slot id; each value is that slot's list of cached ads, and the same shape holds for
     * every map below.
     */
    public static Map<Long, List<UnionRewardVideoAd>> rewardCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> highestCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> biddingCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> newBiddingCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> extraCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionRewardVideoAd>> secondaryCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFullScreenVideoAd>> fullScreenCache = new ConcurrentHashMap<>();
    /**
     * Holds draw video ads, which fit here because UnionDrawVideoAd extends
     * UnionFullScreenVideoAd.
     */
    public static Map<Long, List<UnionFullScreenVideoAd>> drawCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionInteractionAd>> interstitialCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionInteractionAd>> interCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionInteractionAd>> interactionCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionFeedAd>> feedBiddingCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionSplashAd>> splashCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionBannerAd>> bannerCache = new ConcurrentHashMap<>();
    public static List<UnionRewardVideoAd> otherAdList = new ArrayList<>();
    public static boolean isHUser;
    public static int showCounter;
    public static List<Double> showCpmList = new ArrayList<>();

    public static AdCacheStore getInstance() {
        return INSTANCE;
    }

    /**
     * After a draw ad is shown: loads the slot's next draw ad through its waterfall. The loader keeps what it
     * loads in drawCache.
     */
    public void preloadDrawAdWf(UnionAdSlot slot) {
        // Both callbacks are empty, so neither a fill nor an error reaches any caller. Unlike
        // loadDrawVideoAd, no adx fallback is tried, and an empty waterfall is still passed to the
        // adapter.
        new DrawVideoAdAdapter(slot, AdTool.getAdTool().getAdxManager().getWaterfall(slot.getSlotId()), new UnionDrawVideoAd.UnionDrawVideoAdListener() {
            @Override
            public void onAdLoad(UnionDrawVideoAd ad) {
            }

            @Override
            public void onError(int code, String msg) {
            }
        }).loadAd("");
    }
}
