/*
 * Loads a splash ad from the "smb" network and shows it into a view group. The WindSplashAD is
 * stored in the wrapper's field before loadAd is called, and the listener's callbacks go through
 * Loaders, with failures given code -1 because the network reports only a message.
 */
package com.lannevel.union.sdk.loader;

import android.view.ViewGroup;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdInfo;
import com.lannevel.union.sdk.adcache.AdCacheStore;
import com.lannevel.union.sdk.banner.SplashAdImpl;
import com.lannevel.union.sdk.slot.SlotCacheStore;
import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;

/** The smb (Sigmob) loader, and the show of its splash ad. */
public final class SmbLoader {
    static final String SOURCE = "smb";

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdInfo adapter, final String adnName, long timeout, final boolean bidding) {
        final SplashAdImpl impl = new SplashAdImpl(SOURCE);
        // The wrapper's field holds the ad from here on, so loadAd below and any later show use
        // the same instance.
        impl.smbSplashAd = new WindSplashAD(AdUnionTool.getAdTool().getContext(), slot.getUnitId(), new WindSplashADListener() {
            @Override
            public void onSplashAdLoadSuccess(String placementId) {
                impl.setAdInfo(Loaders.adInfo(slot, SOURCE));
                // A bidding load caches the wrapper in SlotCacheStore.splashCache, any other in
                // AdCacheStore.splashCache.
                Loaders.loaded(impl, impl.getAdInfo(), bidding ? SlotCacheStore.splashCache : AdCacheStore.splashCache, adnName, listener::onAdLoad);
            }

            @Override
            public void onSplashAdLoadFail(String placementId, String message) {
                Loaders.failed(slot, SOURCE, -1, message, adapter, adnName, listener::onError);
            }

            @Override
            public void onSplashAdShow(String placementId) {
                Loaders.splashShown(impl);
            }

            @Override
            public void onSplashAdClick(String placementId) {
                Loaders.splashClicked(impl);
            }

            @Override
            public void onSplashAdClose(String placementId) {
                Loaders.splashClosed(impl);
            }
        });
        impl.smbSplashAd.loadAd();
    }

    /**
     * Shows a loaded ad in the group by calling the network's show directly.
     */
    public static void show(WindSplashAD ad, ViewGroup group) {
        ad.show(group);
    }
}
