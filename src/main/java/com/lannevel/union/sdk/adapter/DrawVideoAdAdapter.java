/*
 * Loads draw video ads either by walking a waterfall of network entries or directly for one
 * network. loadAd takes the head entry, copies its sort position, valid time and cpm into the
 * shared slot, removes it from the list, and posts the loader call to the main thread with this
 * adapter attached. isFinished reports whether entries remain. loadAdWithType skips the waterfall
 * and reads the unit id from the adx manager. The callback methods ignore their input.
 */
package com.lannevel.union.sdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.DownloadHelper;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;

import java.util.List;

public final class DrawVideoAdAdapter implements AdInfo {

    UnionAdSlot slot;
    UnionDrawVideoAd.UnionDrawVideoAdListener listener;
    /**
     * The constructor keeps the caller's list itself, so each loadAd removal changes that list.
     */
    private List<AdSetting.Data.As.Wf.So> waterfall;
    /**
     * Set true in the constructor and passed to every loader call made from loadAd.
     */
    boolean bidding;
    private Handler mainHandler;

    public DrawVideoAdAdapter(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> waterfall, UnionDrawVideoAd.UnionDrawVideoAdListener listener) {
        this.slot = slot;
        this.listener = listener;
        this.waterfall = waterfall;
        this.bidding = true;
        this.mainHandler = new Handler(Looper.getMainLooper());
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
    public final void loadAd(final String adnName) {
        // If the slot, listener or a non-empty waterfall is missing, the call returns without
        // loading and without telling the listener.
        if (slot != null && listener != null && waterfall != null && waterfall.size() != 0) {
            // Captured before the entry is removed, because the posted task runs later and still
            // needs them.
            final String id = waterfall.get(0).getId();
            final String unitId = waterfall.get(0).getSi();

            slot.setWf_sort(""+waterfall.get(0).getPos());
            slot.setWf_switch("1");
            slot.setValid_time(waterfall.get(0).getVt());
            slot.setCpm(waterfall.get(0).getCpm());

            // Removal comes before the post, so isFinished inside the task counts only untried
            // entries. With two entries and the first unmatched, the task sees one left and calls
            // loadAd again.
            waterfall.remove(0);
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    slot.setUnitId(unitId);
                    // An unmatched id loads nothing: the next entry is tried, and the listener
                    // hears the error when none is left.
                    if ("gdt".equals(id)) {
                        // Only this path passes the adapter itself, ahead of the listener.
                        // loadAdWithType passes null in that place.
                        GdtAdLoader.load(slot, DrawVideoAdAdapter.this, listener, adnName, bidding);
                    } else if ("tt".equals(id)) {
                        DownloadHelper.load(slot, DrawVideoAdAdapter.this, listener,adnName, bidding);
                    } else if ("ks".equals(id)) {
                        KsAdLoader.load(slot, DrawVideoAdAdapter.this, listener,"",bidding);
                    } else if (!isFinished()) {
                        loadAd(adnName);
                    } else {
                        listener.onError(-1, "no network for " + id);
                    }
                }
            });
        }
    }

    @Override
    public final void loadAdWithType(String adxName, String adnName) {
        if (slot != null && listener != null) {
            // Bidding is always true here and no adapter is passed. Only the gdt branch sets the
            // app id, and any key other than the gdt or ks key falls to tt with adnName forwarded.
            if ("__sdk__gdt".equals(adxName)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
                GdtAdLoader.load(slot, null, listener, "", true);
            } else if ("__sdk__ks".equals(adxName)) {
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ks"));
                KsAdLoader.load(slot, null, listener, "", true);
            } else{
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
                DownloadHelper.load(slot, null, listener, adnName, true);
            }
        }
    }

    @Override
    public final void onAdListReady(List<String> list, UnionRewardVideoAd rewardVideoAd) {
    }

    @Override
    public final boolean isFinished() {
        // True when nothing is left to load, which includes a null slot or listener.
        return slot == null || listener == null || waterfall == null || waterfall.size() == 0;
    }

    @Override
    public final boolean shouldSkip(int i, String str) {
        return false;
    }
}
