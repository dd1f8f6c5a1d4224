package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for GDT's (Tencent Youlianghui) splash ad. fetchAdOnly() answers on the main thread: onNoAD when the
 * placement id is empty, else onADLoaded (valid for 30 minutes). showAd() puts a labelled placeholder into the
 * container that reports exposure when attached, click when clicked, and dismissal after 5 s.
 */
public class SplashAD {
    private static final long VALID_MILLIS = 30 * 60 * 1000;

    private final Context context;
    private final String posId;
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long expireAt;
    private boolean shown;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        handler.post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(AdError.INVALID_POS_ID, "empty placement id"));
            } else {
                expireAt = SystemClock.elapsedRealtime() + VALID_MILLIS;
                listener.onADLoaded(System.currentTimeMillis() + VALID_MILLIS);
            }
        });
    }

    public boolean isValid() {
        return expireAt > 0 && !shown && SystemClock.elapsedRealtime() < expireAt;
    }

    public void showAd(ViewGroup container) {
        shown = true;
        TextView view = new TextView(context);
        view.setText("GDT splash ad " + posId);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(60, 140, 255));
        view.setOnClickListener(v -> listener.onADClicked());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onADExposure();
                handler.postDelayed(listener::onADDismissed, 5000);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        container.addView(view);
    }
}
