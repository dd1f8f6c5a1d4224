/*
 * Loads an interaction ad from a single network, without a waterfall. loadAd maps the named
 * network to a fallback key and calls loadAdWithType. That method asks for one ad, sets the slot's
 * unit id and, on some branches, its app id or slot type from the tool singletons. It then passes
 * the slot and listener to a loader with no adapter and bidding off. isFinished only records that
 * loadAd has run, and the callbacks ignore their input.
 */
package com.lannevel.union.sdk.adapter;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.DownloadHelper;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;

import java.util.List;

public final class InteractionAdAdapter implements AdInfo {
    /**
     * Set only by loadAd and never reset, so isFinished stays true once loadAd has run.
     */
    private boolean loadRequested;
    private UnionAdSlot slot;
    private UnionInteractionAd.UnionInteractionAdListener listener;

    public InteractionAdAdapter(UnionAdSlot slot, UnionInteractionAd.UnionInteractionAdListener listener) {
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
        // Case is ignored, so "TT" or "tt" gives "__sdk__gdt", while null and every other name
        // give "__sdk__tt".
        if ("tt".equalsIgnoreCase(adnName)) {
            defaultAdn = "__sdk__gdt";
        } else {
            defaultAdn = "__sdk__tt";
        }
        loadAdWithType(defaultAdn, adnName);
    }

    @Override
    public final void loadAdWithType(String adxName, String adnName) {
        if (slot != null && listener != null) {
            slot.setAdCount(1);
            // From loadAd only the gdt and tt branches are reached. The ssp branch and the last
            // branch need a direct loadAdWithType call with some other key.
            if ("__sdk__gdt".equals(adxName)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
                GdtAdLoader.load(slot, listener, null, adnName, false);
            } else if ("__sdk__ssp".equals(adxName)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ssp"));
                SspAdLoader.load(slot, listener, null, adnName, false);
            } else if ("__sdk__tt".equals(adxName)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
                DownloadHelper.load(slot, listener, null, adnName, false);
            } else {
                // Unlike the "__sdk__tt" branch, this one leaves the app id unchanged but also
                // refreshes the slot type for tt from the adx manager.
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
                slot.setSlotType(AdTool.getAdTool().getAdxManager().getSlotType(slot.getSlotId(), "tt"));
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
