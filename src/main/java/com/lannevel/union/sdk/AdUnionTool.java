package com.lannevel.union.sdk;

import android.content.Context;

import com.BaseApplication;
import com.android.appconfig.AppConfigManager;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.adapter.BannerAdAdapter;
import com.lannevel.union.sdk.adapter.DrawVideoAdAdapter;
import com.lannevel.union.sdk.adapter.FeedAdAdapter;
import com.lannevel.union.sdk.adapter.InteractionAdAdapter;
import com.lannevel.union.sdk.adapter.SplashAdAdapter;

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

    /** Starts the ads: the adx setting, kept and then asked of the ad server. */
    public void init() {
        AdTool.getAdTool().getAdxManager().init(getContext());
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

    /** Loads a splash ad for the slot through its waterfall; each network gets the timeout in ms. */
    public void loadSplashAd(long slotId, long timeout, UnionSplashAd.UnionSplashAdListener listener) {
        UnionAdSlot slot = new UnionAdSlot(slotId);
        new SplashAdAdapter(slot, AdTool.getAdTool().getAdxManager().getWaterfall(slotId), listener, timeout).loadAd("");
    }

    /** Loads a banner ad for the slot (tt's unit of the slot's setting). */
    public void loadBannerAd(long slotId, UnionBannerAd.UnionBannerAdListener listener) {
        new BannerAdAdapter(new UnionAdSlot(slotId), listener).loadAd("");
    }

    /** Loads an interstitial ad for the slot (tt's unit of the slot's setting). */
    public void loadInteractionAd(long slotId, UnionInteractionAd.UnionInteractionAdListener listener) {
        new InteractionAdAdapter(new UnionAdSlot(slotId), listener).loadAd("");
    }

    /** Loads a draw video ad for the slot through its waterfall, for the scene it is shown in. */
    public void loadDrawVideoAd(long slotId, int scene, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        UnionAdSlot slot = new UnionAdSlot(slotId);
        slot.setScene(scene);
        new DrawVideoAdAdapter(slot, AdTool.getAdTool().getAdxManager().getWaterfall(slotId), listener).loadAd("");
    }

    /** Loads a feed ad for the slot through its waterfall. */
    public void loadFeedAd(long slotId, UnionFeedAd.UnionFeedAdListener listener) {
        new FeedAdAdapter(new UnionAdSlot(slotId), AdTool.getAdTool().getAdxManager().getWaterfall(slotId), listener).loadAd("");
    }
}
