/*
 * Loads each ad type from the "gdt" network by building that network's ad object around a listener
 * and then starting its load. Answers become records through Loaders.adInfo and go on to
 * Loaders.loaded, drawLoaded or feedLoaded, or to Loaders.failed with the network's error code.
 * Banner and interstitial loads need the current activity and fail through the waterfall without
 * one. Because each listener is built before its ad object exists, the splash keeps a SplashAdImpl
 * and the banner and interstitial keep one-element arrays so callbacks can reach the object. Show,
 * click and close callbacks report through AdEventReporter, and for the splash also reach its
 * interaction listener.
 */
package com.lannevel.union.sdk.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdInfo;
import com.lannevel.union.sdk.adcache.AdCacheStore;
import com.lannevel.union.sdk.banner.SplashAdImpl;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.slot.SlotCacheStore;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** The gdt (Tencent) loader, and the show of its splash ad. */
public final class GdtAdLoader {
    static final String SOURCE = "gdt";

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdInfo adapter, final String adnName, long timeout, final boolean bidding) {
        // The wrapper exists before the ad so the show, click and dismiss callbacks can use it;
        // its record is set only when the load succeeds.
        final SplashAdImpl impl = new SplashAdImpl(SOURCE);
        SplashAD ad = new SplashAD(AdUnionTool.getAdTool().getContext(), slot.getUnitId(), new SplashADListener() {
            @Override
            public void onADLoaded(long expireTimestamp) {
                impl.setAdInfo(Loaders.adInfo(slot, SOURCE));
                // A bidding load caches the wrapper in SlotCacheStore.splashCache, any other in
                // AdCacheStore.splashCache, keyed by slot id.
                Loaders.loaded(impl, impl.getAdInfo(), bidding ? SlotCacheStore.splashCache : AdCacheStore.splashCache, adnName, listener::onAdLoad);
            }

            @Override
            public void onNoAD(AdError error) {
                Loaders.failed(slot, SOURCE, error.getErrorCode(), error.getErrorMsg(), adapter, adnName, listener::onError);
            }

            @Override
            public void onADExposure() {
                // splashShown reports the show and then calls the splash's interaction listener if
                // one has been set.
                Loaders.splashShown(impl);
            }

            @Override
            public void onADClicked() {
                Loaders.splashClicked(impl);
            }

            @Override
            public void onADDismissed() {
                Loaders.splashClosed(impl);
            }
        }, (int) timeout);
        // The ad is attached after construction, and this must happen before the fetch below so
        // the wrapper holds it when the answer comes.
        impl.setSplashAd(ad);
        // fetchAdOnly loads without showing; show later puts the fetched ad into a view group.
        ad.fetchAdOnly();
    }

    public static void load(final UnionAdSlot slot, final UnionBannerAd.UnionBannerAdListener listener, final AdInfo adapter, final String adnName, final boolean bidding) {
        // With no current activity, activityOrFail has already run the failure path, so the method
        // only returns.
        final Activity activity = Loaders.activityOrFail(slot, SOURCE, adapter, adnName, listener::onError);
        if (activity == null) {
            return;
        }
        // Built before the load so the show and click reports use the same record, with the same
        // id, as the cached ad.
        final com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
        // A one-element array lets the listener reach the view built with it; view[0] is set
        // before loadAD starts the load.
        final UnifiedBannerView[] view = new UnifiedBannerView[1];
        view[0] = new UnifiedBannerView(activity, slot.getUnitId(), new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError error) {
                Loaders.failed(slot, SOURCE, error.getErrorCode(), error.getErrorMsg(), adapter, adnName, listener::onError);
            }

            @Override
            public void onADReceive() {
                // A bidding load caches the wrapper in SlotCacheStore.bannerCache, any other in
                // AdCacheStore.bannerCache.
                Loaders.loaded(new UnionAdImpl(view[0], info), info, bidding ? SlotCacheStore.bannerCache : AdCacheStore.bannerCache, adnName, listener::onAdLoad);
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportShow(info);
            }

            @Override
            public void onADClicked() {
                AdEventReporter.reportClick(info);
            }
        });
        view[0].loadAD();
    }

    public static void load(final UnionAdSlot slot, final UnionInteractionAd.UnionInteractionAdListener listener, final AdInfo adapter, final String adnName, final boolean bidding) {
        final Activity activity = Loaders.activityOrFail(slot, SOURCE, adapter, adnName, listener::onError);
        if (activity == null) {
            return;
        }
        final com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
        // Same one-element array as the banner: ad[0] is assigned before loadAD, so onADReceive
        // can wrap it.
        final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
        ad[0] = new UnifiedInterstitialAD(activity, slot.getUnitId(), new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                // interCache holds bidding loads, interactionCache the others.
                Loaders.loaded(new UnionAdImpl(ad[0], info), info, bidding ? AdCacheStore.interCache : AdCacheStore.interactionCache, adnName, listener::onAdLoad);
            }

            @Override
            public void onNoAD(AdError error) {
                Loaders.failed(slot, SOURCE, error.getErrorCode(), error.getErrorMsg(), adapter, adnName, listener::onError);
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportShow(info);
            }

            @Override
            public void onADClicked() {
                AdEventReporter.reportClick(info);
            }

            @Override
            public void onADClosed() {
                AdEventReporter.reportClose(info);
            }
        });
        ad[0].loadAD();
    }

    public static void load(final UnionAdSlot slot, AdInfo adapter, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String adnName, boolean bidding) {
        // Draw and feed loads share loadNative and differ only in how the first native ad is
        // wrapped and handed on.
        loadNative(slot, adapter, adnName, listener::onError, ad -> {
            com.lannevel.union.sdk.banner.AdInfo info = nativeInfo(slot, ad);
            // The slot's scene goes to the wrapper along with the slot.
            Loaders.drawLoaded(new UnionDrawVideoAdImpl(ad, info, slot.getScene(), slot), listener, adnName);
        });
    }

    public static void load(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, AdInfo adapter, final String adnName, boolean bidding) {
        loadNative(slot, adapter, adnName, listener::onError, ad -> Loaders.feedLoaded(ad, nativeInfo(slot, ad), adnName, listener));
    }

    /** A feed ad for a bidding slot: loaded the same way; the loader keeps every feed ad in the bidding cache. */
    public static void loadBidding(UnionAdSlot slot, UnionFeedAd.UnionFeedAdListener listener, AdInfo adapter, String adnName, boolean bidding) {
        // The bidding flag is passed on unchanged; feed loads do not read it.
        load(slot, listener, adapter, adnName, bidding);
    }

    /** One native (self-rendered) ad for the slot's unit. */
    private static void loadNative(final UnionAdSlot slot, final AdInfo adapter, final String adnName, final BiConsumer<Integer, String> answerError, final Consumer<NativeUnifiedADData> loaded) {
        // One ad is requested with loadData(1); a fill hands the first ad of the list to the
        // caller's callback, a failure goes to Loaders.failed.
        new NativeUnifiedAD(AdUnionTool.getAdTool().getContext(), slot.getUnitId(), new NativeADUnifiedListener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                loaded.accept(ads.get(0));
            }

            @Override
            public void onNoAD(AdError error) {
                Loaders.failed(slot, SOURCE, error.getErrorCode(), error.getErrorMsg(), adapter, adnName, answerError);
            }
        }).loadData(1);
    }

    private static com.lannevel.union.sdk.banner.AdInfo nativeInfo(UnionAdSlot slot, NativeUnifiedADData ad) {
        // Title, icon and video duration are copied as the network gives them.
        com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
        info.title = ad.getTitle();
        info.iconUrl = ad.getIconUrl();
        info.duration = ad.getVideoDuration();
        // appName stays null when the ad carries no app info.
        if (ad.getAppMiitInfo() != null) {
            info.appName = ad.getAppMiitInfo().getAppName();
        }
        return info;
    }

    /** Shows a loaded gdt splash ad in the group; one that is no longer valid is reported as a show error. */
    public static void show(ViewGroup group, SplashAD ad, com.lannevel.union.sdk.banner.AdInfo adInfo) {
        // An ad that is no longer valid is not shown; when the record is also null, that case
        // reports nothing.
        if (ad.isValid()) {
            ad.showAd(group);
        } else if (adInfo != null) {
            // The record's place id is the slot id Loaders.adInfo put there.
            AdEventReporter.reportShowError(adInfo.placeId, SOURCE, AdError.NO_AD, "splash ad not valid");
        }
    }
}
