/*
 * Loads a banner ad from one network, without a waterfall. loadAd picks a fallback key and calls
 * loadAdWithType, which asks for one ad, sets the unit id from the adx manager, and hands the slot
 * and banner listener to the GDT loader or DownloadHelper. The callback methods ignore their
 * input.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.DownloadHelper;
import com.lannevel.union.sdk.loader.GdtAdLoader;

import java.util.List;

public final class BannerAdAdapter implements AdInfo {
    /**
     * Set only by loadAd and never cleared, so isFinished reports true from the first loadAd
     * onward. Calling loadAdWithType directly leaves it false.
     */
    private boolean loadRequested;
    private UnionAdSlot slot;
    private UnionBannerAd.UnionBannerAdListener listener;

    public BannerAdAdapter(UnionAdSlot slot, UnionBannerAd.UnionBannerAdListener listener) {
        this.slot = slot;
        this.listener = listener;
    }

    @Override
    public final void onAdClose() {
    }

    @Override
    public final void onAdError(String msg) {
    }

    @Override
    public final void onAdData(Object object) {
    }

    @Override
    public final void loadAd(String adnName) {
        loadRequested = true;
        // Switch to gdt when the given network is tt, otherwise to tt
        String defaultAdn;
        // Case is ignored here. "TT" picks "__sdk__gdt", while null or any other name, such as
        // "gdt", picks "__sdk__tt".
        if ("tt".equalsIgnoreCase(adnName)) {
            defaultAdn = "__sdk__gdt";
        } else {
            defaultAdn = "__sdk__tt";
        }
        loadAdWithType(defaultAdn, adnName);
    }

    @Override
    public final void loadAdWithType(String adxName, String adnName) {
        // Without a slot or listener nothing loads and no error is reported. Any adxName other
        // than "__sdk__gdt" takes the tt path, which keeps the slot's app id as it is and passes
        // adnName on.
        if (slot != null && listener != null) {
            slot.setAdCount(1);
            if ("__sdk__gdt".equals(adxName)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
                // Unlike the tt path, adnName is not forwarded. An empty string and no adapter are
                // passed, with bidding off.
                GdtAdLoader.load(slot, listener, null, "", false);
            } else {
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
                DownloadHelper.load(slot, listener, null, adnName, false);
            }
        }
    }

    @Override
    public final void onAdListReady(List<String> list, UnionRewardVideoAd rewardVideoAd) {
    }

    @Override
    public final boolean isFinished() {
        return loadRequested;
    }

    @Override
    public final boolean shouldSkip(int i, String str) {
        return false;
    }
}
