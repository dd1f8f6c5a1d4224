/*
 * Loads each ad type from the "tt" network through a fresh TTAdNative, then turns each answer into
 * the shared record and a wrapper before passing both to Loaders. A fill goes through
 * Loaders.loaded, drawLoaded or feedLoaded, which cache the wrapper under its slot id, report an
 * "ad_load" event and call the listener. A failure goes through Loaders.failed, which may start
 * the adapter's next waterfall entry instead of telling the listener. The bidding flag picks the
 * cache only for splash, banner and interstitial ads, while draw and feed ads go to fixed caches
 * inside Loaders; download separately opens an installed app by package name.
 */
package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.AdTool;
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
import com.lannevel.union.sdk.slot.SlotCacheStore;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** The tt (Pangle/CSJ) loader, and what follows a finished download of an advertised app. */
public final class DownloadHelper {
    /**
     * Source key put on every record and error report from this loader; Loaders.adInfo also builds
     * it into the record id, so unit "123" with sequence 7 gives "tt_123_7".
     */
    static final String SOURCE = "tt";

    /**
     * A new native loader is built on every call from the context AdUnionTool holds, so nothing is
     * shared between loads.
     */
    private static TTAdNative adNative() {
        return new TTAdNative(AdUnionTool.getAdTool().getContext());
    }

    /**
     * The splash record takes its package name from the ad's media extras; a bidding load caches
     * the wrapper in SlotCacheStore.splashCache, any other in AdCacheStore.splashCache, both keyed
     * by slot id.
     */
    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdInfo adapter, final String adnName, long timeout, final boolean bidding) {
        adNative().loadSplashAd(slot.getUnitId(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // Fully qualified because the AdInfo imported here is the adapter type, a
                // different class from this record.
                com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
                info.packageName = packageName(ad.getMediaExtraInfo());
                Loaders.loaded(new SplashAdImpl(ad, info), info, bidding ? SlotCacheStore.splashCache : AdCacheStore.splashCache, adnName, listener::onAdLoad);
            }

            @Override
            public void onSplashLoadFail(int code, String message) {
                // Loaders.failed reports the error, then either asks the adapter for its next
                // waterfall entry or calls listener.onError with the same code and message.
                Loaders.failed(slot, SOURCE, code, message, adapter, adnName, listener::onError);
            }
        }, (int) timeout);
    }

    public static void load(UnionAdSlot slot, UnionBannerAd.UnionBannerAdListener listener, AdInfo adapter, String adnName, boolean bidding) {
        // ExpressListener caches the first ad in the bidding or non-bidding banner cache and
        // answers through the listener's own callbacks.
        adNative().loadBannerExpressAd(slot.getUnitId(), new ExpressListener<>(slot, adapter, adnName,
                bidding ? SlotCacheStore.bannerCache : AdCacheStore.bannerCache, listener::onAdLoad, listener::onError));
    }

    public static void load(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener, AdInfo adapter, String adnName, boolean bidding) {
        // Both interstitial caches are in AdCacheStore: interCache for a bidding load,
        // interactionCache otherwise.
        adNative().loadInteractionExpressAd(slot.getUnitId(), new ExpressListener<>(slot, adapter, adnName,
                bidding ? AdCacheStore.interCache : AdCacheStore.interactionCache, listener::onAdLoad, listener::onError));
    }

    /**
     * A draw video ad: the express (template) draw ad when the setting gives tt's entry of the slot type 1, else the
     * self-rendered draw feed ad.
     */
    public static void load(final UnionAdSlot slot, final AdInfo adapter, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, final String adnName, boolean bidding) {
        // The slot type comes from the ADX manager's setting for this slot and source "tt"; any
        // value other than 1 falls through to the draw feed load below.
        if (AdTool.getAdTool().getAdxManager().getSlotType(slot.getSlotId(), SOURCE) == 1) {
            adNative().loadExpressDrawFeedAd(slot.getUnitId(), new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Loaders.failed(slot, SOURCE, code, message, adapter, adnName, listener::onError);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Only the first ad of the list is wrapped and handed on; the others are not
                    // referenced.
                    com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
                    info.packageName = packageName(ads.get(0).getMediaExtraInfo());
                    Loaders.drawLoaded(new UnionDrawVideoAdImpl(ads.get(0), info, slot), listener, adnName);
                }
            });
            // Without this return the draw feed load below would also start and the listener could
            // be answered twice.
            return;
        }
        adNative().loadDrawFeedAd(slot.getUnitId(), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Loaders.failed(slot, SOURCE, code, message, adapter, adnName, listener::onError);
            }

            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                TTDrawFeedAd ad = ads.get(0);
                com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
                info.title = ad.getTitle();
                info.packageName = packageName(ad.getMediaExtraInfo());
                // The ad gives seconds; the record keeps ms.
                info.duration = ad.getVideoDuration() * 1000;
                Loaders.drawLoaded(new UnionDrawVideoAdImpl(ad, info, slot), listener, adnName);
            }
        });
    }

    public static void load(final UnionAdSlot slot, final UnionFeedAd.UnionFeedAdListener listener, final AdInfo adapter, final String adnName, boolean bidding) {
        adNative().loadFeedAd(slot.getUnitId(), new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Loaders.failed(slot, SOURCE, code, message, adapter, adnName, listener::onError);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
                info.title = ads.get(0).getTitle();
                info.packageName = packageName(ads.get(0).getMediaExtraInfo());
                // The raw TTFeedAd is handed over unwrapped; feedLoaded wraps it in UnionAdImpl
                // and caches it in AdCacheStore.feedBiddingCache whatever the bidding flag is.
                Loaders.feedLoaded(ads.get(0), info, adnName, listener);
            }
        });
    }

    /**
     * An advertised app's download finished: the app is opened when it is installed.
     */
    public static void download(String pkgName, com.lannevel.union.sdk.banner.AdInfo adInfo) {
        // A null or empty package name ends the call with nothing started.
        if (pkgName == null || pkgName.isEmpty()) {
            return;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity, and then nothing is opened.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (launch != null) {
            // The context is the one AdUnionTool holds rather than a known activity, and starting
            // an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    static String packageName(Map<String, Object> extra) {
        // A null map or missing "package_name" key gives null; any other value gives its
        // toString().
        Object name = extra == null ? null : extra.get("package_name");
        return name == null ? null : name.toString();
    }

    /** The answer to a banner or interstitial load: the first ad, wrapped, cached and handed on. */
    private static final class ExpressListener<T> implements TTAdNative.NativeExpressAdListener {
        /**
         * The slot, adapter and network name are kept for the failure path, the cache and
         * callbacks for the fill, all until the network answers.
         */
        private final UnionAdSlot slot;
        private final AdInfo adapter;
        private final String adnName;
        /**
         * Keyed by slot id; T is the ad type the listener's onAdLoad takes.
         */
        private final Map<Long, List<T>> cache;
        private final Consumer<T> answer;
        private final BiConsumer<Integer, String> error;

        ExpressListener(UnionAdSlot slot, AdInfo adapter, String adnName, Map<Long, List<T>> cache, Consumer<T> answer, BiConsumer<Integer, String> error) {
            this.slot = slot;
            this.adapter = adapter;
            this.adnName = adnName;
            this.cache = cache;
            this.answer = answer;
            this.error = error;
        }

        @Override
        public void onError(int code, String message) {
            Loaders.failed(slot, SOURCE, code, message, adapter, adnName, error);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list counts as a failure with code -1 and goes through the same
            // waterfall step as a network error.
            if (ads == null || ads.isEmpty()) {
                onError(-1, "no ad");
                return;
            }
            com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
            info.packageName = packageName(ads.get(0).getMediaExtraInfo());
            // The cast is unchecked, so UnionAdImpl must be the ad type the listener's callback
            // takes.
            Loaders.loaded((T) new UnionAdImpl(ads.get(0), info), info, cache, adnName, answer);
        }
    }
}
