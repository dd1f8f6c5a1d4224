/*
 * Turns each ad event into a named event with a string map and hands it to the adx ReportHandler,
 * keeping no state of its own: every call builds a fresh map. Win events carry the ad's record
 * through buildWinParams. Error events carry the slot, network, code and message through
 * errorParams. Cache events first recover the record from whichever Union*Ad interface the object
 * implements. Only reportShow and reportClick use onCoreEvent; all the other events use onEvent.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;

import java.util.HashMap;
import java.util.Map;

/** The ad events, each with the ad's record, through the adx report handler; show and click go out at once. */
public class AdEventReporter {

    public static void reportRender(AdInfo adInfo) {
        ReportHandler.onEvent("ad_render", buildWinParams(adInfo));
    }

    public static void reportShow(AdInfo adInfo) {
        ReportHandler.onCoreEvent("ad_show", buildWinParams(adInfo));
    }

    public static void reportViewable(AdInfo adInfo) {
        ReportHandler.onEvent("ad_viewable", buildWinParams(adInfo));
    }

    public static void reportClick(AdInfo adInfo) {
        ReportHandler.onCoreEvent("ad_click", buildWinParams(adInfo));
    }

    public static void reportClose(AdInfo adInfo) {
        ReportHandler.onEvent("ad_close", buildWinParams(adInfo));
    }

    public static void reportSkip(AdInfo adInfo) {
        ReportHandler.onEvent("ad_skip", buildWinParams(adInfo));
    }

    public static void reportVideoComplete(AdInfo adInfo) {
        ReportHandler.onEvent("ad_video_complete", buildWinParams(adInfo));
    }

    /**
     * buildWinParams returns a new mutable HashMap even for a null record, so play_time can be
     * added here. No win key is named play_time, so nothing in the record is overwritten.
     */
    public static void reportPlayTime(AdInfo adInfo, long playMillis) {
        Map<String, String> params = buildWinParams(adInfo);
        // The duration goes out as whole milliseconds in decimal text; for example, 15300 becomes
        // "15300".
        params.put("play_time", String.valueOf(playMillis));
        ReportHandler.onEvent("ad_play_time", params);
    }

    public static void reportDownloadStart(AdInfo adInfo) {
        ReportHandler.onEvent("ad_download_start", buildWinParams(adInfo));
    }

    public static void reportDownloadFinish(AdInfo adInfo) {
        ReportHandler.onEvent("ad_download_finish", buildWinParams(adInfo));
    }

    /**
     * Unlike the win events, no record is needed here, so a failure to load can be reported before
     * any ad exists.
     */
    public static void reportError(long slotId, String adn, int code, String msg) {
        ReportHandler.onEvent("ad_error", errorParams(slotId, adn, code, msg));
    }

    /**
     * The place id is sent under the same slot_id key that reportError uses, so both error events
     * share one field.
     */
    public static void reportShowError(long placeId, String adn, int code, String msg) {
        ReportHandler.onEvent("ad_show_error", errorParams(placeId, adn, code, msg));
    }

    /** A cached ad (of any Union*Ad type) dropped because it expired. */
    public static void reportExpired(Object ad) {
        // When adInfoOf finds no record, the event still goes out, but with an empty parameter
        // map.
        ReportHandler.onEvent("ad_cache_expired", buildWinParams(adInfoOf(ad)));
    }

    /** A cache whose every ad expired; ad is its former head. */
    public static void reportEmptyCache(Object ad) {
        ReportHandler.onEvent("ad_cache_empty", buildWinParams(adInfoOf(ad)));
    }

    /** The ad's record as report params; none for a null record. */
    public static Map<String, String> buildWinParams(AdInfo adInfo) {
        Map<String, String> params = new HashMap<>();
        // A null record gives an empty map rather than null, so callers can always put extra keys
        // into it.
        if (adInfo != null) {
            // String.valueOf turns a null field into the text "null" instead of dropping the key,
            // so all nine keys appear whenever there is a record.
            params.put("ad_id", String.valueOf(adInfo.adId));
            params.put("ad_key", String.valueOf(adInfo.adKey));
            params.put("source", String.valueOf(adInfo.source));
            params.put("cpm", String.valueOf(adInfo.cpm));
            params.put("wf_sort", String.valueOf(adInfo.wfSort));
            params.put("slot_id", String.valueOf(adInfo.slotId));
            params.put("slot_type", String.valueOf(adInfo.slotType));
            params.put("cache_state", String.valueOf(adInfo.cacheState));
            params.put("package_name", String.valueOf(adInfo.packageName));
        }
        return params;
    }

    private static Map<String, String> errorParams(long slotId, String adn, int code, String msg) {
        Map<String, String> params = new HashMap<>();
        params.put("slot_id", String.valueOf(slotId));
        // HashMap accepts null values, so a null adn or msg is stored as a null value, not as
        // text.
        params.put("adn", adn);
        params.put("code", String.valueOf(code));
        params.put("msg", msg);
        return params;
    }

    private static AdInfo adInfoOf(Object ad) {
        // The interfaces are checked in this order and the first match wins. UnionAdImpl
        // implements interaction, feed and banner, so it is matched as UnionInteractionAd, and all
        // three routes call its one getAdInfo.
        if (ad instanceof UnionRewardVideoAd) {
            return ((UnionRewardVideoAd) ad).getAdInfo();
        } else if (ad instanceof UnionFullScreenVideoAd) {
            return ((UnionFullScreenVideoAd) ad).getAdInfo();
        } else if (ad instanceof UnionInteractionAd) {
            return ((UnionInteractionAd) ad).getAdInfo();
        } else if (ad instanceof UnionFeedAd) {
            return ((UnionFeedAd) ad).getAdInfo();
        } else if (ad instanceof UnionSplashAd) {
            return ((UnionSplashAd) ad).getAdInfo();
        } else if (ad instanceof UnionBannerAd) {
            return ((UnionBannerAd) ad).getAdInfo();
        }
        // An object of none of these types, or null, yields no record.
        return null;
    }
}
