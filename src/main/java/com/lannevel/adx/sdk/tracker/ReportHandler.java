package com.lannevel.adx.sdk.tracker;

import com.g.is.AppReportEngine;

import java.util.Map;

/** The adx SDK's reports, through the app's report engine: core events go out at once. */
public class ReportHandler {
    public static void onCoreEvent(String event, Map<String, String> params) {
        AppReportEngine.getAppReportEngine().onEventNow(event, params);
    }

    public static void onEvent(String event, Map<String, String> params) {
        AppReportEngine.getAppReportEngine().onEvent(event, params);
    }
}
