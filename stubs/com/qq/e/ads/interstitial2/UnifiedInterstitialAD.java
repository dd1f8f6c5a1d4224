package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for GDT's (Tencent Youlianghui) interstitial ad. loadAD() answers on the main thread: onNoAD when the
 * placement id is empty, else onADReceive. show() opens a dialog with a labelled placeholder: exposure when shown,
 * click when the placeholder is clicked, closed when the dialog goes.
 */
public class UnifiedInterstitialAD {
    private final Activity activity;
    private final String posId;
    private final UnifiedInterstitialADListener listener;
    private boolean ready;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(AdError.INVALID_POS_ID, "empty placement id"));
            } else {
                ready = true;
                listener.onADReceive();
            }
        });
    }

    public boolean isValid() {
        return ready;
    }

    public void show() {
        ready = false;
        TextView view = new TextView(activity);
        view.setText("GDT interstitial ad " + posId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(60, 140, 255));
        view.setOnClickListener(v -> listener.onADClicked());
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> listener.onADExposure());
        dialog.setOnDismissListener(d -> listener.onADClosed());
        dialog.show();
    }
}
