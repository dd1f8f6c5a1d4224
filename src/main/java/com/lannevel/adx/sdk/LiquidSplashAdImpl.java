/*
 * Builds the adx's splash ad with a Skip label in its corner and reports how it ends. onShow tells
 * the listener and schedules onAdTimeOver after the creative's duration. Touching Skip cancels
 * that pending time-over and reports onAdSkip instead.
 */
package com.lannevel.adx.sdk;

import com.lannevel.adx.sdk.entity.AdCreative;
import com.unity3d.player.R;

/** The adx's splash ad: runs for the creative's duration from its show, or until "Skip" is touched. */
final class LiquidSplashAdImpl extends LiquidAd implements LiquidSplashAd {
    private InteractionListener listener;
    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    };

    LiquidSplashAdImpl(AdCreative.Data creative) {
        super(creative);
        corner(view.getContext().getString(R.string.adx_skip)).setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            if (listener != null) {
                listener.onAdSkip();
            }
        });
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    @Override
    void onShow() {
        if (listener != null) {
            listener.onAdShow(view);
        }
        // Converts seconds to milliseconds and truncates, so 4.5 gives 4500 ms.
        handler.postDelayed(timeOver, (long) (creative.duration * 1000));
    }

    @Override
    void onClicked() {
        if (listener != null) {
            listener.onAdClick(view);
        }
    }
}
