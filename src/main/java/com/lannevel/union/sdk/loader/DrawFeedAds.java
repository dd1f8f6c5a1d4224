package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.adcache.AdCacheStore;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;

/** What the loaders do with a filled draw or feed load. */
final class DrawFeedAds {
    private DrawFeedAds() {
    }

    /** A draw video ad: kept in drawCache, reported, handed to the listener. */
    static void drawLoaded(final UnionDrawVideoAdImpl ad, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, String adnName) {
        Loaders.loaded((UnionFullScreenVideoAd) ad, ad.getAdInfo(), AdCacheStore.drawCache, adnName, a -> listener.onAdLoad(ad));
    }

    /** A feed ad of any network: wrapped, kept in feedBiddingCache, reported, handed to the listener. */
    static void feedLoaded(Object ad, AdInfo info, String adnName, UnionFeedAd.UnionFeedAdListener listener) {
        Loaders.loaded((UnionFeedAd) new UnionAdImpl(ad, info), info, AdCacheStore.feedBiddingCache, adnName, listener::onAdLoad);
    }
}
