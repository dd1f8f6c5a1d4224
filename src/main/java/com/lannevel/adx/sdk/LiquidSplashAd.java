package com.lannevel.adx.sdk;

import android.view.View;

/** The adx's own splash ad: its view and the callbacks it fires. */
public interface LiquidSplashAd {
    void setInteractionListener(InteractionListener listener);

    View getView();

    interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdTimeOver();

        void onAdSkip();
    }
}
