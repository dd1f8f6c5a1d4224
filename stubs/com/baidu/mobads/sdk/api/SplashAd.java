package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Baidu's (Baidu Union) splash ad. load() answers on the main thread: onAdFailed when the ad place id
 * is empty, else onADLoaded. show() puts a labelled placeholder into the container that reports present when
 * attached, click when clicked, and dismissal after 5 s. It is ready once loaded until shown.
 */
public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public SplashAd(Context context, String adPlaceId, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        handler.post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) {
                listener.onAdFailed("empty ad place id");
            } else {
                ready = true;
                listener.onADLoaded();
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show(ViewGroup container) {
        ready = false;
        TextView view = new TextView(context);
        view.setText("Baidu splash ad " + adPlaceId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(40, 80, 220));
        view.setOnClickListener(v -> listener.onAdClick());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdPresent();
                handler.postDelayed(listener::onAdDismissed, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(view);
    }
}
