/*
 * Loads feed ads either by working through a waterfall of network entries or directly for one
 * named network. loadAd submits a task to a thread pool fetched by slot id. The task takes the
 * head entry, writes its position, valid time, cpm, unit id and app id into the shared slot,
 * removes the entry, and calls the matching loader with this adapter. For gdt and ssp it chooses
 * load or loadBidding by slot type. isFinished reports whether the waterfall is used up, and
 * loadAdWithType bypasses the waterfall by looking the unit id up in the adx manager.
 */
package com.lannevel.union.sdk.adapter;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.utils.ExecutorServiceFactory;
import com.lannevel.union.sdk.loader.DownloadHelper;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.NoahLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;

import java.util.List;

public final class FeedAdAdapter implements AdInfo {
    /**
     * The constructor keeps the caller's list itself, and each loadAd task removes its head.
     */
    List<AdSetting.Data.As.Wf.So> waterfall;
    UnionAdSlot slot;
    UnionFeedAd.UnionFeedAdListener listener;
    /**
     * Set true in the constructor and handed to every loader call made from loadAd.
     */
    boolean bidding;
    private Handler mainHandler;

    public FeedAdAdapter(UnionAdSlot slot, List<AdSetting.Data.As.Wf.So> waterfall, UnionFeedAd.UnionFeedAdListener listener) {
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
        // The emptiness check runs on the calling thread, but reading and removing the head entry
        // happen later inside the submitted task.
        if (slot != null && listener != null && waterfall != null && waterfall.size() != 0) {
            // The pool is looked up by this slot's id, with 1 as the second argument.
            ExecutorServiceFactory.getThreadPool(slot.getSlotId(), 1).submit(new Runnable() {
                                @Override
                                public void run() {
                                    final String channelId = waterfall.get(0).getId();
                                    final String unitId = waterfall.get(0).getSi();
                                    // Each waterfall attempt asks for a single ad.
                                    slot.setAdCount(1);
                                    slot.setWf_sort(""+waterfall.get(0).getPos());
                                    slot.setWf_switch("1");
                                    slot.setValid_time(waterfall.get(0).getVt());
                                    slot.setCpm(waterfall.get(0).getCpm());

                                    // Removed before dispatch, so isFinished in the fallback
                                    // branch below counts only untried entries. For example, with
                                    // entries [x, gdt] and x unknown, x is removed, one entry
                                    // remains, and the recursive loadAd tries gdt.
                                    waterfall.remove(0);
                                    slot.setUnitId(unitId);
                                    // A channelId matching none of these branches loads nothing:
                                    // the next entry is tried, and the listener hears the error
                                    // when none is left.
                                    if ("gdt".equals(channelId)) {
                                        slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                                        // GDT Union
                                        if (slot.getSlotType() == 1) {
                                            GdtAdLoader.load(slot, listener, FeedAdAdapter.this, adnName, bidding);
                                        } else {
                                            GdtAdLoader.loadBidding(slot, listener, FeedAdAdapter.this, adnName, bidding);
                                        }
                                    } else if ("tt".equals(channelId)) {
                                        slot.setAppId(AdUnionTool.getAdTool().getAppId("tt"));
                                        // For tt and ks, an empty string is passed in place of
                                        // adnName.
                                        DownloadHelper.load(slot, listener, FeedAdAdapter.this, "", bidding);
                                    } else if ("ks".equals(channelId)) {
                                        // KS
                                        slot.setAppId(AdUnionTool.getAdTool().getAppId("ks"));
                                        KsAdLoader.load(slot, listener, FeedAdAdapter.this, "", bidding);
                                    }else if ("ssp".equals(channelId)) {
                                        slot.setAppId(AdUnionTool.getAdTool().getAppId("ssp"));
                                        // SSP Union
                                        if (slot.getSlotType() == 1) {
                                            SspAdLoader.load(slot, listener, FeedAdAdapter.this, adnName, bidding);
                                        } else {
                                            SspAdLoader.loadBidding(slot, listener, FeedAdAdapter.this, adnName, bidding);
                                        }
                                    }else if ("noah".equals(channelId)) {
                                        slot.setAppId(AdUnionTool.getAdTool().getAppId("noah"));
                                        // NOAH Union
                                        NoahLoader.load(slot, listener, FeedAdAdapter.this, "", bidding);
                                    } else if (!isFinished()) {
                                        // The retry submits a fresh task to the pool instead of
                                        // running inline.
                                        loadAd(adnName);
                                    } else {
                                        listener.onError(-1, "no network for " + channelId);
                                    }
                                }
                    }
            );
        }
    }

    @Override
    public final void loadAdWithType(String adxName, String adnName) {
        // Without a slot or listener nothing happens. Bidding is forced true and no adapter is
        // passed, so these loads stand outside the waterfall.
        if (slot != null && listener != null) {
            slot.setAdCount(1);
            if ("__sdk__gdt".equals(adxName)) {
                // GDT Union
                slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "gdt"));
                if (slot.getSlotType() == 1) {
                    GdtAdLoader.load(slot, listener, null, "", true);
                } else {
                    GdtAdLoader.loadBidding(slot, listener, null, "", true);
                }
            } else if ("__sdk__ssp".equals(adxName)) {
                // SSP Union
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "ssp"));
                // Unlike the gdt branch, this branch keeps whatever app id the slot already holds.
                // Slot type 1 again selects the plain load.
                if (slot.getSlotType() == 1) {
                    SspAdLoader.load(slot, listener, null, "", true);
                } else {
                    SspAdLoader.loadBidding(slot, listener, null, "", true);
                }
            }else {
                // Any adxName other than the gdt and ssp keys, null included, lands here and
                // forwards adnName.
                slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), "tt"));
                DownloadHelper.load(slot, listener, null, adnName, true);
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
