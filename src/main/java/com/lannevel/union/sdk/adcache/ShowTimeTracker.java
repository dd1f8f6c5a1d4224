/*
 * Sends an ad_show_time event with the given tracking info and the current time in epoch
 * milliseconds, through onEvent rather than the immediate onCoreEvent.
 */
package com.lannevel.union.sdk.adcache;

import com.lannevel.adx.sdk.tracker.ReportHandler;

import java.util.HashMap;
import java.util.Map;

/** Reports when an ad with tracking info was shown. */
public class ShowTimeTracker {
    public static void track(String trackInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("track_info", trackInfo);
        params.put("show_time", String.valueOf(System.currentTimeMillis()));
        ReportHandler.onEvent("ad_show_time", params);
    }
}
