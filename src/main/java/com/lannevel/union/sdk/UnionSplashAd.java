/*
 * Declares a splash ad of any network behind one type, with accessors for each network's own
 * splash object next to the common render, validity and info calls. A caller can show the ad
 * through render or take out the network's object. Its InteractionListener has the same four
 * callbacks as the adx splash ad's, so either kind can be forwarded.
 */
package com.lannevel.union.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.qq.e.ads.splash.SplashAD;

/** A loaded splash ad of any network. */
public interface UnionSplashAd {
    boolean render(ViewGroup group);

    View getVivoSplashView();

    boolean isValid();

    String source();

    String getWfSort();

    String getPkgName();

    String getCpm();

    String getId();

    String getCacheTime();

    void setInteractionListener(InteractionListener listener);

    InteractionListener getInteractionListener();

    CSJSplashAd getTTSplashAd();

    void setSplashAd(SplashAD splashAD);

    SplashAD getSplashAD();

    void setVivoSplashAdView(View view);

    com.baidu.mobads.sdk.api.SplashAd getBdSplashAd();

    void setBdSplashAd(com.baidu.mobads.sdk.api.SplashAd bdSplashAd);

    void setNoahSplashAd(com.noah.api.SplashAd ad);

    com.noah.api.SplashAd getNoahSplashAd();

    KsSplashScreenAd getKsSplashAd();

    void setAdInfo(AdInfo adInfo);

    AdInfo getAdInfo();

    interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdTimeOver();

        void onAdSkip();
    }

    /** The answer of a load. */
    interface UnionSplashAdListener {
        /**
         * Receives either a waterfall fill or the adx splash fallback; when both fail, onError
         * carries the waterfall's code, not the adx's.
         */
        void onAdLoad(UnionSplashAd ad);

        void onError(int code, String msg);
    }
}
