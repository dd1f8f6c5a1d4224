/*
 * Loads splash and feed ads from the "noah" network. Its listeners report only a message on
 * failure, so every failure reaches Loaders.failed with code -1. The splash wrapper is made before
 * the load so its show, click and close callbacks can report and forward through Loaders, and the
 * network's ad and the record are set on it only once loaded.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdInfo;
import com.lannevel.union.sdk.adcache.AdCacheStore;
import com.lannevel.union.sdk.banner.SplashAdImpl;
import com.lannevel.union.sdk.slot.SlotCacheStore;
import com.noah.api.NativeAd;
import com.noah.api.SplashAd;

/** The noah loader. */
public final class NoahLoader {
    static final String SOURCE = "noah";

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdInfo adapter, final String adnName, long timeout, final boolean bidding) {
        // Created first so the listener's callbacks all act on the same wrapper.
        final SplashAdImpl impl = new SplashAdImpl(SOURCE);
        SplashAd.getAd(AdUnionTool.getAdTool().getContext(), slot.getUnitId(), new SplashAd.AdListener() {
            @Override
            public void onAdLoaded(SplashAd ad) {
                // The ad is stored before the record and the caching, so a cached wrapper always
                // holds its ad.
                impl.setNoahSplashAd(ad);
                impl.setAdInfo(Loaders.adInfo(slot, SOURCE));
                // A bidding load caches in SlotCacheStore.splashCache, any other in
                // AdCacheStore.splashCache.
                Loaders.loaded(impl, impl.getAdInfo(), bidding ? SlotCacheStore.splashCache : AdCacheStore.splashCache, adnName, listener::onAdLoad);
            }

            @Override
            public void onAdError(String message) {
                Loaders.failed(slot, SOURCE, -1, message, adapter, adnName, listener::onError);
            }

            @Override
            public void onAdShown() {
                Loaders.splashShown(impl);
            }

            @Override
            public void onAdClicked() {
                Loaders.splashClicked(impl);
            }

            @Override
            public void onAdClosed() {
                Loaders.splashClosed(impl);
            }
        });
    }

    public static void load(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final AdInfo adapter, final String adnName, boolean bidding) {
        NativeAd.getAd(AdUnionTool.getAdTool().getContext(), slot.getUnitId(), new NativeAd.AdListener() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
                info.title = ad.getTitle();
                // The raw ad is handed over; feedLoaded wraps it and caches it in
                // AdCacheStore.feedBiddingCache.
                Loaders.feedLoaded(ad, info, adnName, listener);
            }

            @Override
            public void onAdError(String message) {
                Loaders.failed(slot, SOURCE, -1, message, adapter, adnName, listener::onError);
            }
        });
    }
}
