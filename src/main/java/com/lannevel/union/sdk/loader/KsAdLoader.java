/*
 * Loads splash, draw and feed ads from the "ks" network through the load manager KsAdSDK gives,
 * each load with its own listener. A fill becomes a record through Loaders.adInfo and goes to
 * Loaders.loaded, drawLoaded or feedLoaded; a failure goes to Loaders.failed with the network's
 * code, which may move the waterfall on. This splash load takes no timeout.
 */
package com.lannevel.union.sdk.loader;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdInfo;
import com.lannevel.union.sdk.adcache.AdCacheStore;
import com.lannevel.union.sdk.banner.SplashAdImpl;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.slot.SlotCacheStore;

import java.util.List;

/** The ks (Kuaishou) loader. */
public final class KsAdLoader {
    static final String SOURCE = "ks";

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdInfo adapter, final String adnName, final boolean bidding) {
        KsAdSDK.getLoadManager().loadSplashScreenAd(slot.getUnitId(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                Loaders.failed(slot, SOURCE, code, msg, adapter, adnName, listener::onError);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
                // A bidding load caches the wrapper in SlotCacheStore.splashCache, any other in
                // AdCacheStore.splashCache, keyed by slot id.
                Loaders.loaded(new SplashAdImpl(ad, info), info, bidding ? SlotCacheStore.splashCache : AdCacheStore.splashCache, adnName, listener::onAdLoad);
            }
        });
    }

    public static void load(final UnionAdSlot slot, final AdInfo adapter, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String adnName, boolean bidding) {
        KsAdSDK.getLoadManager().loadDrawAd(slot.getUnitId(), new KsLoadManager.DrawAdListener() {
            @Override
            public void onError(int code, String msg) {
                Loaders.failed(slot, SOURCE, code, msg, adapter, adnName, listener::onError);
            }

            @Override
            public void onDrawAdLoad(List<KsDrawAd> ads) {
                com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
                // Only the first draw ad is wrapped, with the slot's scene; drawLoaded caches it
                // in AdCacheStore.drawCache.
                Loaders.drawLoaded(new UnionDrawVideoAdImpl(ads.get(0), info, slot.getScene(), slot), listener, adnName);
            }
        });
    }

    public static void load(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final AdInfo adapter, final String adnName, boolean bidding) {
        KsAdSDK.getLoadManager().loadFeedAd(slot.getUnitId(), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                Loaders.failed(slot, SOURCE, code, msg, adapter, adnName, listener::onError);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                // The record carries no title here; feedLoaded wraps the first ad and caches it in
                // AdCacheStore.feedBiddingCache.
                Loaders.feedLoaded(ads.get(0), Loaders.adInfo(slot, SOURCE), adnName, listener);
            }
        });
    }
}
