package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's (Baidu Union) splash listener. */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();
}
