/*
 * Ad labels and show times are fixed here (5 s for splash, 15 s for draw and feed) rather than
 * taken from a served creative as in Kuaishou's SDK.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the ad objects Kuaishou hands back (splash, draw, feed). Its view is a TextView labelled with the kind
 * and position id; attached it reports show (and video start), after showMillis the end, clicked a click. A draw
 * video that leaves the window pauses and goes on when it is back.
 */
final class KsStubAd implements KsSplashScreenAd, KsDrawAd, KsFeedAd {
    private final String posId;
    private final String kind;
    private final long showMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private View view;
    private boolean shown;
    private boolean paused;
    private long endAt;
    private long left;
    private final Runnable end = this::ended;
    private SplashScreenAdInteractionListener splashListener;
    private KsDrawAd.AdInteractionListener drawListener;
    private KsFeedAd.AdInteractionListener feedListener;

    KsStubAd(String posId, String kind, long showMillis) {
        this.posId = posId;
        this.kind = kind;
        this.showMillis = showMillis;
    }

    private View view(Context context) {
        if (view == null) {
            TextView label = new TextView(context);
            label.setText("KS " + kind + " ad " + posId);
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.rgb(255, 90, 60));
            label.setOnClickListener(v -> {
                if (splashListener != null) splashListener.onAdClicked();
                if (drawListener != null) drawListener.onAdClicked();
                if (feedListener != null) feedListener.onAdClicked();
            });
            label.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (shown) resumed();
                    shown();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    paused();
                }
            });
            view = label;
        }
        return view;
    }

    private void shown() {
        if (shown) return;
        shown = true;
        if (splashListener != null) splashListener.onAdShowStart();
        if (drawListener != null) {
            drawListener.onAdShow();
            drawListener.onVideoPlayStart();
        }
        if (feedListener != null) feedListener.onAdShow();
        endAt = SystemClock.uptimeMillis() + showMillis;
        handler.postDelayed(end, showMillis);
    }

    private void ended() {
        if (splashListener != null) splashListener.onAdShowEnd();
        if (drawListener != null) drawListener.onVideoPlayEnd();
    }

    private void paused() {
        if (paused || drawListener == null || endAt <= SystemClock.uptimeMillis()) return;
        paused = true;
        handler.removeCallbacks(end);
        left = endAt - SystemClock.uptimeMillis();
        drawListener.onVideoPlayPause();
    }

    private void resumed() {
        if (!paused) return;
        paused = false;
        endAt = SystemClock.uptimeMillis() + left;
        handler.postDelayed(end, left);
        drawListener.onVideoPlayResume();
    }

    @Override
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        splashListener = listener;
        return view(context);
    }

    @Override
    public boolean isAdEnable() {
        return !shown;
    }

    @Override
    public View getDrawView(Context context) {
        return view(context);
    }

    @Override
    public View getFeedView(Context context) {
        return view(context);
    }

    @Override
    public void setAdInteractionListener(KsDrawAd.AdInteractionListener listener) {
        drawListener = listener;
    }

    @Override
    public void setAdInteractionListener(KsFeedAd.AdInteractionListener listener) {
        feedListener = listener;
    }
}
