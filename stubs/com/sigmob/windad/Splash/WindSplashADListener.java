package com.sigmob.windad.Splash;

/** Stand-in for Sigmob's splash listener; each call names the placement. */
public interface WindSplashADListener {
    void onSplashAdLoadSuccess(String placementId);

    void onSplashAdLoadFail(String placementId, String message);

    void onSplashAdShow(String placementId);

    void onSplashAdClick(String placementId);

    void onSplashAdClose(String placementId);
}
