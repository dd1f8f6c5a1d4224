package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/** Stand-in for GDT's (Tencent Youlianghui) splash listener. */
public interface SplashADListener {
    void onADLoaded(long expireTimestamp);

    void onNoAD(AdError error);

    void onADExposure();

    void onADClicked();

    void onADDismissed();
}
