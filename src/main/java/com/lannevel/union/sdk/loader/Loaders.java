package com.lannevel.union.sdk.loader;

import android.app.Activity;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adapter.AdInfo;
import com.lannevel.union.sdk.adcache.AdCacheStore;
import com.lannevel.union.sdk.banner.UnionDrawVideoAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/** What every loader does with an answer: the ad's record, the cache, the reports, the listener, the waterfall. */
final class Loaders {
    private static final AtomicLong SEQUENCE = new AtomicLong();

    private Loaders() {
    }

    /** The record of an ad the network filled for the slot: its waterfall entry's unit id, price and place. */
    static com.lannevel.union.sdk.banner.AdInfo adInfo(UnionAdSlot slot, String source) {
        com.lannevel.union.sdk.banner.AdInfo info = new com.lannevel.union.sdk.banner.AdInfo();
        info.id = source + "_" + slot.getUnitId() + "_" + SEQUENCE.incrementAndGet();
        info.adId = slot.getUnitId();
        info.adKey = source;
        info.source = source;
        // The banner and interstitial adapters set no price: the setting's entry for the network gives it.
        info.cpm = slot.getCpm() != null ? slot.getCpm() : AdTool.getAdTool().getAdxManager().getCpm(slot.getSlotId(), source);
        info.wfSort = slot.getWf_sort();
        info.slotId = slot.getSlotId();
        info.placeId = slot.getSlotId();
        info.slotType = slot.getSlotType();
        // The setting's valid time is in seconds.
        info.validMillis = slot.getValid_time() * 1000;
        return info;
    }

    /** A filled load: cached under its slot, reported, handed to the listener. */
    static <T> void loaded(T ad, com.lannevel.union.sdk.banner.AdInfo info, Map<Long, List<T>> cache, String adnName, Consumer<T> answer) {
        List<T> list = cache.get(info.slotId);
        if (list == null) {
            list = new ArrayList<>();
            cache.put(info.slotId, list);
        }
        list.add(ad);
        Map<String, String> params = AdEventReporter.buildWinParams(info);
        params.put("adn_name", String.valueOf(adnName));
        ReportHandler.onEvent("ad_load", params);
        answer.accept(ad);
    }

    /**
     * A failed load: reported and told to the adapter, whose waterfall moves to its next entry; the listener hears
     * the error when there is no adapter or its waterfall is done.
     */
    static void failed(UnionAdSlot slot, String source, int code, String msg, AdInfo adapter, String adnName, BiConsumer<Integer, String> error) {
        AdEventReporter.reportError(slot.getSlotId(), source, code, msg);
        if (adapter != null) {
            adapter.onAdError(msg);
            if (!adapter.isFinished()) {
                adapter.loadAd(adnName);
                return;
            }
        }
        error.accept(code, msg);
    }

    /** A draw video ad: kept in drawCache, reported, handed to the listener. */
    static void drawLoaded(final UnionDrawVideoAdImpl ad, final UnionDrawVideoAd.UnionDrawVideoAdListener listener, String adnName) {
        loaded(ad, ad.getAdInfo(), AdCacheStore.drawCache, adnName, a -> listener.onAdLoad(ad));
    }

    /** A feed ad of any network: wrapped, kept in feedBiddingCache, reported, handed to the listener. */
    static void feedLoaded(Object ad, com.lannevel.union.sdk.banner.AdInfo info, String adnName, UnionFeedAd.UnionFeedAdListener listener) {
        loaded(new UnionAdImpl(ad, info), info, AdCacheStore.feedBiddingCache, adnName, listener::onAdLoad);
    }

    /** The activity a network needs to load in front of; without one the load fails. */
    static Activity activityOrFail(UnionAdSlot slot, String source, AdInfo adapter, String adnName, BiConsumer<Integer, String> error) {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        if (activity == null) {
            failed(slot, source, -1, "no activity", adapter, adnName, error);
        }
        return activity;
    }

    /** Splash events of the networks that report them to the loader's listener: reported, then forwarded. */
    static void splashShown(UnionSplashAd ad) {
        AdEventReporter.reportShow(ad.getAdInfo());
        if (ad.getInteractionListener() != null) {
            ad.getInteractionListener().onAdShow(null);
        }
    }

    static void splashClicked(UnionSplashAd ad) {
        AdEventReporter.reportClick(ad.getAdInfo());
        if (ad.getInteractionListener() != null) {
            ad.getInteractionListener().onAdClick(null);
        }
    }

    static void splashClosed(UnionSplashAd ad) {
        AdEventReporter.reportClose(ad.getAdInfo());
        if (ad.getInteractionListener() != null) {
            ad.getInteractionListener().onAdTimeOver();
        }
    }
}
