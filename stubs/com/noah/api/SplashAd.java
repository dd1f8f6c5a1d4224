package com.noah.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Noah's splash ad. getAd() answers on the main thread: onAdError when the slot key is empty, else
 * onAdLoaded with an ad for it. showSplashAd() puts a labelled placeholder into the container that reports shown
 * when attached, clicked when clicked, and closed after 5 s. It is valid until shown.
 */
public class SplashAd {
    private final Context context;
    private final String slotKey;
    private final AdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean shown;

    private SplashAd(Context context, String slotKey, AdListener listener) {
        this.context = context;
        this.slotKey = slotKey;
        this.listener = listener;
    }

    public static void getAd(Context context, String slotKey, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotKey == null || slotKey.isEmpty()) listener.onAdError("empty slot key");
            else listener.onAdLoaded(new SplashAd(context, slotKey, listener));
        });
    }

    public boolean isValid() {
        return !shown;
    }

    public void showSplashAd(ViewGroup container) {
        shown = true;
        TextView view = new TextView(context);
        view.setText("Noah splash ad " + slotKey);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(120, 200, 120));
        view.setOnClickListener(v -> listener.onAdClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShown();
                handler.postDelayed(listener::onAdClosed, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(view);
    }

    public interface AdListener {
        void onAdLoaded(SplashAd ad);

        void onAdError(String message);

        void onAdShown();

        void onAdClicked();

        void onAdClosed();
    }
}
