/*
 * Reports each event of a "tt" splash ad through AdEventReporter, passing splashAd.adInfo even
 * when it is null, and then forwards the event to the app's listener if one was given.
 * SplashAdImpl.render creates one for each render with the listener that is current at that
 * moment.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.adcache.ShowTimeTracker;
import com.lannevel.union.sdk.report.AdEventReporter;

final class CsjSplashListener implements CSJSplashAd.SplashAdListener {

    final SplashAdImpl splashAd;
    final UnionSplashAd.InteractionListener listener;

    CsjSplashListener(SplashAdImpl splashAd, UnionSplashAd.InteractionListener listener) {
        this.splashAd = splashAd;
        this.listener = listener;
    }

    @Override
    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
        AdEventReporter.reportClick(splashAd.adInfo);

        if(listener != null){
            listener.onAdClick(csjSplashAd.getSplashView());
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
        // closeType is ignored, so every kind of close reaches the app as onAdTimeOver.
        AdEventReporter.reportClose(splashAd.adInfo);

        if(listener != null){
            listener.onAdTimeOver();
        }
    }

    @Override
    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
        AdEventReporter.reportShow(splashAd.adInfo);

        if(listener != null){
            listener.onAdShow(csjSplashAd.getSplashView());
        }

        // This check guards only the trackInfo read; the reporter call above already received
        // adInfo as it is.
        if (splashAd.adInfo != null) {
            ShowTimeTracker.track(splashAd.adInfo.trackInfo);
        }
    }
}
