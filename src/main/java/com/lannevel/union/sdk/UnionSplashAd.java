package com.lannevel.union.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.lannevel.union.sdk.banner.AdInfo;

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

    void setVivoSplashAdView(View view);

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
        void onAdLoad(UnionSplashAd ad);

        void onError(int code, String msg);
    }
}
