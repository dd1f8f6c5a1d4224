/*
 * Reports download progress for a download-type "tt" splash ad that render attached it to. Start
 * and finish are each reported at most once per listener, each guarded by its own flag. On finish
 * it also passes the package name and ad info to DownloadHelper.download when ad info exists. The
 * idle, pause, failure and install callbacks do nothing.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.loader.DownloadHelper;
import com.lannevel.union.sdk.report.AdEventReporter;

final class TtDownloadListener implements TTAppDownloadListener {

    private boolean downloadActiveReported;
    private boolean downloadFinishedReported;

    final SplashAdImpl splashAd;

    TtDownloadListener(SplashAdImpl splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        if(!downloadActiveReported){
            AdEventReporter.reportDownloadStart(splashAd.adInfo);
            downloadActiveReported = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        // The flag is set only after the reporter and DownloadHelper calls return, so if either
        // throws, a later finish callback tries again.
        if(!downloadFinishedReported) {
            AdEventReporter.reportDownloadFinish(splashAd.adInfo);
            if(splashAd.adInfo != null) {
                DownloadHelper.download(splashAd.adInfo.packageName, splashAd.adInfo);
            }
            downloadFinishedReported = true;
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {

    }
}
