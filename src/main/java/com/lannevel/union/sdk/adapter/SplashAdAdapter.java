/*
 * Loads splash ads either by walking a waterfall of network entries or directly for one network
 * given by key. loadAd copies the head entry's position, valid time and cpm into the shared slot
 * and removes the entry. It then posts a task to the main thread that sets the unit and app id and
 * calls the matching loader with the listener, this adapter and, for most networks, the timeout.
 * isFinished reports whether entries remain, and loadAdWithType skips the waterfall by reading the
 * unit id from the adx manager.
 */
package com.lannevel.union.sdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.DownloadHelper;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.NoahLoader;
import com.lannevel.union.sdk.loader.SmbLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;

import java.util.List;

public final class SplashAdAdapter implements AdInfo {
    UnionAdSlot slot;
    UnionSplashAd.UnionSplashAdListener listener;
    /**
     * Passed unchanged to every loader except KsAdLoader, whose calls here take no timeout.
     */
    long timeout;
    boolean biddingEnabled;
    private Handler mainHandler;
    /**
     * The caller's list itself; each loadAd call removes one entry from its front.
     */
    private List<AdSetting.Data.As.Wf.So> waterfall;

    public SplashAdAdapter(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> waterfall, UnionSplashAd.UnionSplashAdListener listener, long timeout) {
        this.slot = slot;
        this.listener = listener;
        this.waterfall = waterfall;
        this.biddingEnabled = true;
        this.timeout = timeout;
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
        // If the slot, listener or a non-empty waterfall is missing, the call returns silently and
        // the listener gets no error.
        if (slot != null && listener != null && waterfall != null && waterfall.size() != 0) {
            // Captured into finals before removal, because the posted task runs after the entry is
            // gone.
            final String id = waterfall.get(0).getId();
            final String unitId = waterfall.get(0).getSi();
            slot.setAdCount(1);
            slot.setWf_sort(""+waterfall.get(0).getPos());
            slot.setWf_switch("1");
            slot.setValid_time(waterfall.get(0).getVt());
            slot.setCpm(waterfall.get(0).getCpm());

            // Removal comes before the post, so isFinished in the task sees only untried entries.
            // With [x, ks] and x unmatched, one entry remains and loadAd tries ks next.
            waterfall.remove(0);
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            // The slot fields above are set on the calling thread, while the loaders are started
            // from the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    slot.setUnitId(unitId);
                    // An id matching none of these branches loads nothing: the next entry is tried,
                    // and the listener hears the error when none is left.
                    if ("gdt".equals(id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                        GdtAdLoader.load(slot, listener, SplashAdAdapter.this, adnName, timeout, biddingEnabled);
                    } else if ("tt".equals(id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                        DownloadHelper.load(slot, listener, SplashAdAdapter.this, adnName, timeout, biddingEnabled);
                    } else if ("ks".equals(id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                        KsAdLoader.load(slot, listener, SplashAdAdapter.this, adnName, biddingEnabled);
                    } else if ("noah".equals(id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                        NoahLoader.load(slot, listener, SplashAdAdapter.this, adnName, timeout, biddingEnabled);
                    } else if ("ssp".equals(id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                        SspAdLoader.load(slot, listener, SplashAdAdapter.this, adnName, timeout, biddingEnabled);
                    } else if ("smb".equals(id)) {
                        slot.setAppId(AdUnionTool.getAdTool().getAppId("smb"));
                        SmbLoader.load(slot, listener, SplashAdAdapter.this, adnName, timeout, biddingEnabled);
                    } else if (!isFinished()) {
                        // Each retry posts a new task to the main thread rather than looping here.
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
        // Uses the biddingEnabled field and passes no adapter, so these loads stand apart from the
        // waterfall. adnName goes to every loader.
        if (slot != null && listener != null) {
            slot.setAdCount(1);
            if ("__sdk__gdt".equals(adxName)) {
                slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
                GdtAdLoader.load(slot, listener, null, adnName, timeout, biddingEnabled);
            } else if ("__sdk__ks".equals(adxName)) {
                // The ks branch sets only the unit id and, like the tt fallback below, keeps the
                // slot's app id.
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ks"));
                KsAdLoader.load(slot, listener, null, adnName, biddingEnabled);
            } else {
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
                DownloadHelper.load(slot, listener, null, adnName, timeout, biddingEnabled);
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
