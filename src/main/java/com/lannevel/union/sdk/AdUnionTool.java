package com.lannevel.union.sdk;

import android.content.Context;

import com.BaseApplication;
import com.android.appconfig.AppConfigManager;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdLoader;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.entity.AdCreative;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.adapter.BannerAdAdapter;
import com.lannevel.union.sdk.adapter.DrawVideoAdAdapter;
import com.lannevel.union.sdk.adapter.FeedAdAdapter;
import com.lannevel.union.sdk.adapter.InteractionAdAdapter;
import com.lannevel.union.sdk.adapter.SplashAdAdapter;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.SplashAdImpl;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.List;
import java.util.Map;

/** The ad-union SDK's entry: the app's context, each network's app id (from the app's config), and init. */
public class AdUnionTool {
    private static final String SDK_VERSION_NAME = "3.6.0";
    private static final AdUnionTool INSTANCE = new AdUnionTool();

    public static String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    /** Starts the ads: the adx setting, kept and then asked of the ad server; ready (or null) runs once one is there. */
    public void init(Runnable ready) {
        AdTool.getAdTool().getAdxManager().init(getContext(), ready);
    }

    public Context getContext() {
        return BaseApplication.getContext();
    }

    /** The app id of a network ("tt", "gdt", "ks", "ssp", "smb"); null for one the app has none for. */
    public String getAppId(String network) {
        AppConfigManager config = AppConfigManager.getInstance();
        switch (network) {
            case "tt":
                return config.getTTKEY();
            case "gdt":
                return config.getGDT();
            case "ks":
                return config.getKSKEY();
            case "ssp":
                return config.getSSPSKEY();
            case "smb":
                return config.getSMKEY();
            default:
                return null;
        }
    }

    /**
     * Loads a splash ad for the slot through its waterfall; each network gets the timeout in ms. Without a fill
     * (or a waterfall) the adx's own splash ad for the slot answers.
     */
    public void loadSplashAd(long slotId, long timeout, UnionSplashAd.UnionSplashAdListener listener) {
        UnionAdSlot slot = new UnionAdSlot(slotId);
        SplashOrAdx orAdx = new SplashOrAdx(slot, listener);
        List<AdSetting.Data.As.Wf.So> waterfall = AdTool.getAdTool().getAdxManager().getWaterfall(slotId);
        if (waterfall.isEmpty()) {
            orAdx.onError(-1, "no waterfall");
        } else {
            new SplashAdAdapter(slot, waterfall, orAdx, timeout).loadAd("");
        }
    }

    /** Loads a banner ad for the slot (tt's unit of the slot's setting). */
    public void loadBannerAd(long slotId, UnionBannerAd.UnionBannerAdListener listener) {
        new BannerAdAdapter(new UnionAdSlot(slotId), listener).loadAd("");
    }

    /** Loads an interstitial ad for the slot (tt's unit of the slot's setting). */
    public void loadInteractionAd(long slotId, UnionInteractionAd.UnionInteractionAdListener listener) {
        new InteractionAdAdapter(new UnionAdSlot(slotId), listener).loadAd("");
    }

    /**
     * Loads a draw video ad for the slot through its waterfall, for the scene it is shown in. Without a fill (or a
     * waterfall) the adx's own draw video ad for the slot answers.
     */
    public void loadDrawVideoAd(long slotId, int scene, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        UnionAdSlot slot = new UnionAdSlot(slotId);
        slot.setScene(scene);
        DrawOrAdx orAdx = new DrawOrAdx(slot, listener);
        List<AdSetting.Data.As.Wf.So> waterfall = AdTool.getAdTool().getAdxManager().getWaterfall(slotId);
        if (waterfall.isEmpty()) {
            orAdx.onError(-1, "no waterfall");
        } else {
            new DrawVideoAdAdapter(slot, waterfall, orAdx).loadAd("");
        }
    }

    /** Loads a feed ad for the slot through its waterfall; without a waterfall the listener hears so. */
    public void loadFeedAd(long slotId, UnionFeedAd.UnionFeedAdListener listener) {
        List<AdSetting.Data.As.Wf.So> waterfall = AdTool.getAdTool().getAdxManager().getWaterfall(slotId);
        if (waterfall.isEmpty()) {
            listener.onError(-1, "no waterfall");
        } else {
            new FeedAdAdapter(new UnionAdSlot(slotId), waterfall, listener).loadAd("");
        }
    }

    /** The record of the adx's own ad for the slot, reported as loaded as the loaders do. */
    private static AdInfo adxLoaded(UnionAdSlot slot, AdCreative.Data creative) {
        AdInfo info = new AdInfo();
        info.id = creative.id;
        info.adId = creative.id;
        info.adKey = "adx";
        info.source = "adx";
        info.title = creative.title;
        info.cpm = creative.cpm;
        info.duration = creative.duration;
        info.slotId = slot.getSlotId();
        info.placeId = slot.getSlotId();
        info.validMillis = creative.vt * 1000;
        Map<String, String> params = AdEventReporter.buildWinParams(info);
        params.put("adn_name", "");
        ReportHandler.onEvent("ad_load", params);
        return info;
    }

    /** Passes a fill on; on the waterfall's error asks the adx, whose error gives the waterfall's. */
    private static final class SplashOrAdx implements UnionSplashAd.UnionSplashAdListener {
        final UnionAdSlot slot;
        final UnionSplashAd.UnionSplashAdListener listener;

        SplashOrAdx(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener) {
            this.slot = slot;
            this.listener = listener;
        }

        @Override
        public void onAdLoad(UnionSplashAd ad) {
            listener.onAdLoad(ad);
        }

        @Override
        public void onError(final int code, final String msg) {
            LiquidAdLoader.loadSplashAd(slot.getSlotId(), new LiquidAdLoader.Callback<LiquidSplashAd>() {
                @Override
                public void onAdLoad(LiquidSplashAd ad, AdCreative.Data creative) {
                    listener.onAdLoad(new SplashAdImpl(ad, adxLoaded(slot, creative)));
                }

                @Override
                public void onError(int adxCode, String adxMsg) {
                    listener.onError(code, msg);
                }
            });
        }
    }

    private static final class DrawOrAdx implements UnionDrawVideoAd.UnionDrawVideoAdListener {
        final UnionAdSlot slot;
        final UnionDrawVideoAd.UnionDrawVideoAdListener listener;

        DrawOrAdx(UnionAdSlot slot, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
            this.slot = slot;
            this.listener = listener;
        }

        @Override
        public void onAdLoad(UnionDrawVideoAd ad) {
            listener.onAdLoad(ad);
        }

        @Override
        public void onError(final int code, final String msg) {
            LiquidAdLoader.loadDrawVideoAd(slot.getSlotId(), new LiquidAdLoader.Callback<LiquidDrawVideoAd>() {
                @Override
                public void onAdLoad(LiquidDrawVideoAd ad, AdCreative.Data creative) {
                    listener.onAdLoad(new UnionDrawVideoAdImpl(ad, adxLoaded(slot, creative), slot));
                }

                @Override
                public void onError(int adxCode, String adxMsg) {
                    listener.onError(code, msg);
                }
            });
        }
    }
}
