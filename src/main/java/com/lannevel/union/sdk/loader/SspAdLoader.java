/*
 * Loads splash, interstitial and feed ads from the "ssp" network, each around a listener that
 * sends fills through Loaders.loaded or feedLoaded and failures through Loaders.failed. The splash
 * wrapper gets the network's ad before its load starts, and its show, click and dismiss callbacks
 * report and forward through Loaders. The interstitial needs the current activity and builds its
 * record before loading, so exposure, click and close reports use the cached ad's record.
 */
package com.lannevel.union.sdk.loader;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdInfo;
import com.lannevel.union.sdk.adcache.AdCacheStore;
import com.lannevel.union.sdk.banner.SplashAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.slot.SlotCacheStore;

import java.util.List;

/** The ssp (Baidu) loader. */
public final class SspAdLoader {
    static final String SOURCE = "ssp";

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdInfo adapter, final String adnName, long timeout, final boolean bidding) {
        final SplashAdImpl impl = new SplashAdImpl(SOURCE);
        // The ad is stored in the wrapper first, so the load below starts on the same instance and
        // later shows can reach it.
        impl.setBdSplashAd(new SplashAd(AdUnionTool.getAdTool().getContext(), slot.getUnitId(), new SplashInteractionListener() {
            @Override
            public void onADLoaded() {
                impl.setAdInfo(Loaders.adInfo(slot, SOURCE));
                Loaders.loaded(impl, impl.getAdInfo(), bidding ? SlotCacheStore.splashCache : AdCacheStore.splashCache, adnName, listener::onAdLoad);
            }

            @Override
            public void onAdFailed(String reason) {
                // The splash failure carries only a reason, so it goes through the waterfall with
                // code -1.
                Loaders.failed(slot, SOURCE, -1, reason, adapter, adnName, listener::onError);
            }

            @Override
            public void onAdPresent() {
                Loaders.splashShown(impl);
            }

            @Override
            public void onAdClick() {
                Loaders.splashClicked(impl);
            }

            @Override
            public void onAdDismissed() {
                Loaders.splashClosed(impl);
            }
        }));
        impl.getBdSplashAd().load();
    }

    public static void load(final UnionAdSlot slot, final UnionInteractionAd.UnionInteractionAdListener listener, final AdInfo adapter, final String adnName, final boolean bidding) {
        // With no current activity, activityOrFail has already run the failure path, so the method
        // only returns.
        final Activity activity = Loaders.activityOrFail(slot, SOURCE, adapter, adnName, listener::onError);
        if (activity == null) {
            return;
        }
        final com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
        final ExpressInterstitialAd ad = new ExpressInterstitialAd(activity, slot.getUnitId());
        // The listener is set after construction and before load, so it can use the final ad
        // reference and hears every callback.
        ad.setLoadListener(new ExpressInterstitialListener() {
            @Override
            public void onADLoaded() {
                // interCache holds bidding loads, interactionCache the others.
                Loaders.loaded(new UnionAdImpl(ad, info), info, bidding ? AdCacheStore.interCache : AdCacheStore.interactionCache, adnName, listener::onAdLoad);
            }

            @Override
            public void onAdFailed(int code, String message) {
                Loaders.failed(slot, SOURCE, code, message, adapter, adnName, listener::onError);
            }

            @Override
            public void onADExposed() {
                AdEventReporter.reportShow(info);
            }

            @Override
            public void onAdClick() {
                AdEventReporter.reportClick(info);
            }

            @Override
            public void onAdClose() {
                AdEventReporter.reportClose(info);
            }
        });
        ad.load();
    }

    public static void load(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final AdInfo adapter, final String adnName, boolean bidding) {
        // A new native manager is built for every feed load.
        new BaiduNativeManager(AdUnionTool.getAdTool().getContext(), slot.getUnitId()).loadFeedAd(new BaiduNativeManager.FeedAdListener() {
            @Override
            public void onNativeLoad(List<NativeResponse> ads) {
                com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
                info.title = ads.get(0).getTitle();
                // Only the first response is used; feedLoaded wraps it and caches it in
                // AdCacheStore.feedBiddingCache.
                Loaders.feedLoaded(ads.get(0), info, adnName, listener);
            }

            @Override
            public void onNativeFail(int code, String message) {
                Loaders.failed(slot, SOURCE, code, message, adapter, adnName, listener::onError);
            }
        });
    }

    /** A feed ad for a bidding slot: loaded the same way; the loader keeps every feed ad in the bidding cache. */
    public static void loadBidding(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener, AdInfo adapter, String adnName, boolean bidding) {
        // The bidding flag is passed on unchanged; the feed load does not read it.
        load(slot, listener, adapter, adnName, bidding);
    }
}
