/*
 * Keeps the current ad setting. It starts from the copy saved in shared preferences and is
 * replaced by the server's answer when that answer parses with a data section; only such answers
 * are saved. Lookups by slot id go through the setting's slot list, and per-network values go
 * through that slot's waterfall entries. When nothing matches, the fallbacks are "", null, 0 or an
 * empty list.
 */
package com.lannevel.adx.sdk;

import android.content.Context;

import com.google.gson.Gson;
import com.lannevel.adx.sdk.entity.AdSetting;
import com.lannevel.adx.sdk.tracker.report.util.SharedPreferencesHelper;
import com.melneza.retrofithttp.RetrofitHttpManager;
import com.melneza.retrofithttp.callback.SimpleCallBack;
import com.melneza.retrofithttp.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ad setting: the kept one at once, then the ad server's answer, which replaces and is kept
 * when it parses. Every getter reads the setting; an unset strategy slot id is -1.
 */
public class AdxManager {
    static final String SETTING_URL = "adx/setting";
    static final String KEY_SETTING = "adx_setting";

    /**
     * Replaced whole by each accepted setting, never merged, so getters always read from one
     * setting.
     */
    private AdSetting.Data data = new AdSetting.Data();

    /** ready (or null) runs once a setting is there: the kept one at once, else when the server answers or fails. */
    public void init(final Context context, final Runnable ready) {
        // kept is true only when the saved text parses with a data section.
        final boolean kept = apply(SharedPreferencesHelper.getInstance(context).getString(KEY_SETTING, ""));
        if (kept && ready != null) {
            ready.run();
        }
        // Makes ready run exactly once. If the kept setting already ran it, the server's answer
        // runs a no-op; otherwise ready runs on the server's success or on its failure.
        final Runnable answered = kept || ready == null ? () -> { } : ready;
        RetrofitHttpManager.get(SETTING_URL).execute(new SimpleCallBack<String>() {
            @Override
            public void onSuccess(String body) {
                // A body that fails to parse leaves the current data in place and is not saved,
                // yet ready still runs.
                if (apply(body)) {
                    SharedPreferencesHelper.getInstance(context).putString(KEY_SETTING, body);
                }
                answered.run();
            }

            @Override
            public void onError(ApiException e) {
                answered.run();
            }
        });
    }

    private boolean apply(String json) {
        try {
            // A RuntimeException from Gson falls through to false, and so does a null setting or
            // one without data.
            AdSetting setting = new Gson().fromJson(json, AdSetting.class);
            if (setting != null && setting.data != null) {
                data = setting.data;
                return true;
            }
        } catch (RuntimeException e) {
        }
        return false;
    }

    private AdSetting.Data.As slot(long slotId) {
        // The first slot with a matching id wins; later duplicates are ignored.
        for (AdSetting.Data.As as : data.as) {
            if (as.slot_id == slotId) {
                return as;
            }
        }
        return null;
    }

    /** The slot's waterfall entries (a copy: the adapters consume it). */
    public List<AdSetting.Data.As.Wf.So> getWaterfall(long slotId) {
        AdSetting.Data.As as = slot(slotId);
        // Returns a new list on each call, so callers can remove entries without changing the
        // setting. A missing slot, waterfall or entry list gives an empty list.
        return as == null || as.wf == null || as.wf.so == null ? new ArrayList<>() : new ArrayList<>(as.wf.so);
    }

    private AdSetting.Data.As.Wf.So entry(long slotId, String network) {
        for (AdSetting.Data.As.Wf.So so : getWaterfall(slotId)) {
            // Compares the network with each entry's id; the first match wins.
            if (network.equals(so.getId())) {
                return so;
            }
        }
        return null;
    }

    public String getAdUnitId(long slotId, String network) {
        AdSetting.Data.As.Wf.So so = entry(slotId, network);
        // When there is no entry, this returns "", getCpm returns null and getSlotType returns 0.
        return so == null ? "" : so.getSi();
    }

    public String getCpm(long slotId, String network) {
        AdSetting.Data.As.Wf.So so = entry(slotId, network);
        return so == null ? null : so.getCpm();
    }

    public int getSlotType(long slotId, String network) {
        AdSetting.Data.As.Wf.So so = entry(slotId, network);
        return so == null ? 0 : so.getSt();
    }

    public List<AdSetting.Data.As.Wf.Bso> getBsoListNew(long slotId) {
        AdSetting.Data.As as = slot(slotId);
        // Unlike getWaterfall, this returns the setting's own list, or null when the slot or its
        // waterfall is missing.
        return as == null || as.wf == null ? null : as.wf.bso;
    }

    public double getAvgCpm(long slotId) {
        AdSetting.Data.As as = slot(slotId);
        // Returns 0 when the slot is absent.
        return as == null ? 0 : as.avg_cpm;
    }

    /** Whether the waterfall entry with this unit id is marked for bidding. */
    public boolean wfIsBf(String adId) {
        // Scans every slot's waterfall. For example, a unit id marked for bidding in one slot
        // gives true even if another slot lists it unmarked.
        for (AdSetting.Data.As as : data.as) {
            for (AdSetting.Data.As.Wf.So so : getWaterfall(as.slot_id)) {
                if (so.isBf() && so.getSi() != null && so.getSi().equals(adId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * These getters are plain reads of the current data, so after a new setting is applied they
     * return its values.
     */
    public String getIs_tf() {
        return data.is_tf;
    }

    public long getHmpc() {
        return data.hmpc;
    }

    public int getShowCount() {
        return data.show_count;
    }

    public long getBiddingSlotId() {
        return data.bidding_slot_id;
    }

    public long getHighestSlotId() {
        return data.highest_slot_id;
    }

    public long getOtherAdSlotId() {
        return data.other_slot_id;
    }

    public long getFullBiddingSlotId() {
        return data.full_bidding_slot_id;
    }

    public long getFeedBiddingSlotId() {
        return data.feed_bidding_slot_id;
    }

    public long getDrawBiddingSlotId() {
        return data.draw_bidding_slot_id;
    }

    public long getSplashBiddingSlotId() {
        return data.splash_bidding_slot_id;
    }

    public int getBiddingCacheSize() {
        return data.bidding_cache_size;
    }

    public int getNewBiddingCacheSize() {
        return data.new_bidding_cache_size;
    }

    public int getFeedBiddingCacheSize() {
        return data.feed_bidding_cache_size;
    }

    public int getInterBiddingCacheSize() {
        return data.inter_bidding_cache_size;
    }

    public int getBannerBiddingCacheSize() {
        return data.banner_bidding_cache_size;
    }

    public boolean isBiddingJD() {
        return data.bidding_jd;
    }

    public boolean isGetHighCpmInsert() {
        return data.high_cpm_insert;
    }

    public boolean isGetHighCpmReward() {
        return data.high_cpm_reward;
    }

    public List<Long> getSlotIdBuff() {
        return data.slot_id_buff;
    }
}
