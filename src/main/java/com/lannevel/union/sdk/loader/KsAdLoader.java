package com.lannevel.union.sdk.loader;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdInfo;
import com.lannevel.union.sdk.adcache.AdCacheStore;
import com.lannevel.union.sdk.banner.SplashAdImpl;
import com.lannevel.union.sdk.slot.SlotCacheStore;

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
                Loaders.loaded(new SplashAdImpl(ad, info), info, bidding ? SlotCacheStore.splashCache : AdCacheStore.splashCache, adnName, listener::onAdLoad);
            }
        });
    }
}
