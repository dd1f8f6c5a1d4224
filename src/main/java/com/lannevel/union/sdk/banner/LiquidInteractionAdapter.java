/*
 * Relays each adx splash callback to the app's listener unchanged and reports no events itself.
 * SplashAdImpl.render builds one for each render, so it keeps the listener that was current at
 * that moment.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.UnionSplashAd;

final class LiquidInteractionAdapter implements LiquidSplashAd.InteractionListener {

    final SplashAdImpl splashAd;
    /**
     * May be null; every callback checks it before forwarding.
     */
    final UnionSplashAd.InteractionListener listener;

    LiquidInteractionAdapter(SplashAdImpl splashAd, UnionSplashAd.InteractionListener listener) {
        this.splashAd = splashAd;
        this.listener = listener;
    }

    @Override
    public void onAdClick(View view) {
        if (listener != null) {
            listener.onAdClick(view);
        }
    }

    @Override
    public void onAdShow(View view) {
        if (listener != null) {
            listener.onAdShow(view);
        }
    }

    @Override
    public void onAdTimeOver() {
        if (listener != null) {
            listener.onAdTimeOver();
        }
    }

    @Override
    public void onAdSkip() {
        if (listener != null) {
            listener.onAdSkip();
        }
    }
}
