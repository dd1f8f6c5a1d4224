package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for Baidu's (Baidu Union) interstitial ad. load() answers on the main thread: onAdFailed when the ad
 * place id is empty, else onADLoaded. show() opens a dialog (over the activity given as context) with a labelled
 * placeholder: exposed when shown, click when clicked, closed when the dialog goes.
 */
public class ExpressInterstitialAd {
    private final Context context;
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed(-1, "empty ad place id");
            } else {
                ready = true;
                listener.onADLoaded();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        ready = false;
        TextView view = new TextView(context);
        view.setText("Baidu interstitial ad " + adPlaceId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(40, 80, 220));
        view.setOnClickListener(v -> listener.onAdClick());
        Dialog dialog = new Dialog(context);
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> listener.onADExposed());
        dialog.setOnDismissListener(d -> listener.onAdClose());
        dialog.show();
    }
}
