package com.sigmob.windad.Splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Sigmob's splash ad. loadAd() answers on the main thread: load fail when the placement id is empty,
 * else load success. show() puts a labelled placeholder into the container that reports show when attached, click
 * when clicked, and close after 5 s. It is ready once loaded until shown.
 */
public class WindSplashAD {
    private final Context context;
    private final String placementId;
    private final WindSplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public WindSplashAD(Context context, String placementId, WindSplashADListener listener) {
        this.context = context;
        this.placementId = placementId;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onSplashAdLoadFail(placementId, "empty placement id");
            } else {
                ready = true;
                listener.onSplashAdLoadSuccess(placementId);
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        TextView view = new TextView(context);
        view.setText("Sigmob splash ad " + placementId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(160, 90, 220));
        view.setOnClickListener(v -> listener.onSplashAdClick(placementId));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onSplashAdShow(placementId);
                handler.postDelayed(() -> listener.onSplashAdClose(placementId), 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(view);
    }
}
