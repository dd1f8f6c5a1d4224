package com.lannevel.union.sdk.loader;

import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdInfo;
import com.lannevel.union.sdk.adcache.AdCacheStore;
import com.lannevel.union.sdk.banner.SplashAdImpl;
import com.lannevel.union.sdk.slot.SlotCacheStore;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** The tt (Pangle/CSJ) loader, and what follows a finished download of an advertised app. */
public final class DownloadHelper {
    static final String SOURCE = "tt";

    private static TTAdNative adNative() {
        return new TTAdNative(AdUnionTool.getAdTool().getContext());
    }

    public static void load(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener, final AdInfo adapter, final String adnName, long timeout, final boolean bidding) {
        adNative().loadSplashAd(slot.getUnitId(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
                info.packageName = packageName(ad.getMediaExtraInfo());
                Loaders.loaded(new SplashAdImpl(ad, info), info, bidding ? SlotCacheStore.splashCache : AdCacheStore.splashCache, adnName, listener::onAdLoad);
            }

            @Override
            public void onSplashLoadFail(int code, String message) {
                Loaders.failed(slot, SOURCE, code, message, adapter, adnName, listener::onError);
            }
        }, (int) timeout);
    }

    public static void load(UnionAdSlot slot, UnionBannerAd.UnionBannerAdListener listener, AdInfo adapter, String adnName, boolean bidding) {
        adNative().loadBannerExpressAd(slot.getUnitId(), new ExpressListener<>(slot, adapter, adnName,
                bidding ? SlotCacheStore.bannerCache : AdCacheStore.bannerCache, listener::onAdLoad, listener::onError));
    }

    public static void load(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener, AdInfo adapter, String adnName, boolean bidding) {
        adNative().loadInteractionExpressAd(slot.getUnitId(), new ExpressListener<>(slot, adapter, adnName,
                bidding ? AdCacheStore.interCache : AdCacheStore.interactionCache, listener::onAdLoad, listener::onError));
    }

    /**
     * An advertised app's download finished: the app is opened when it is installed.
     */
    public static void download(String pkgName, com.lannevel.union.sdk.banner.AdInfo adInfo) {
        if (pkgName == null || pkgName.isEmpty()) {
            return;
        }
        Context context = AdUnionTool.getAdTool().getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(pkgName);
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    static String packageName(Map<String, Object> extra) {
        Object name = extra == null ? null : extra.get("package_name");
        return name == null ? null : name.toString();
    }

    /** The answer to a banner or interstitial load: the first ad, wrapped, cached and handed on. */
    private static final class ExpressListener<T> implements TTAdNative.NativeExpressAdListener {
        private final UnionAdSlot slot;
        private final AdInfo adapter;
        private final String adnName;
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
            if (ads == null || ads.isEmpty()) {
                onError(-1, "no ad");
                return;
            }
            com.lannevel.union.sdk.banner.AdInfo info = Loaders.adInfo(slot, SOURCE);
            info.packageName = packageName(ads.get(0).getMediaExtraInfo());
            Loaders.loaded((T) new UnionAdImpl(ads.get(0), info), info, cache, adnName, answer);
        }
    }
}
