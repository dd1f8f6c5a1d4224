/*
 * Fakes one video ad: the container's attach reports exposure once, bound views report clicks, and
 * the media view's first attach starts a 15 s video that pauses on detach and resumes with the
 * time left; destroy() drops both listeners and the pending completion.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

/**
 * Stand-in for the native ad GDT (Tencent Youlianghui) hands back: a landing-page video ad. The bound container
 * reports exposure when attached, bound views report clicks; the media view gets a labelled placeholder whose
 * video starts when attached and completes after 15 s; it pauses when it leaves the window and goes on when back.
 * A tap on the video opens the detail page (on by default): the media listener's onVideoClicked, then onADClicked.
 */
final class StubNativeUnifiedADData implements NativeUnifiedADData {
    private static final int VIDEO_MILLIS = 15000;

    private final Context context;
    private final String posId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable complete = this::completed;
    private NativeADEventListener eventListener;
    private NativeADMediaListener mediaListener;
    private boolean exposed;
    private boolean started;
    private boolean paused;
    private long endAt;
    private long left;

    StubNativeUnifiedADData(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    @Override
    public NativeUnifiedADAppMiitInfo getAppMiitInfo() {
        return null;
    }

    @Override
    public String getTitle() {
        return "GDT native ad " + posId;
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public boolean isAppAd() {
        return false;
    }

    @Override
    public int getAdPatternType() {
        return AD_PATTERN_TYPE_VIDEO;
    }

    @Override
    public int getAppStatus() {
        return 0;
    }

    @Override
    public int getProgress() {
        return 0;
    }

    @Override
    public int getVideoDuration() {
        return VIDEO_MILLIS;
    }

    @Override
    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams logoParams, List<View> clickViews, List<View> creativeViews) {
        onAttach(container, () -> {
            if (!exposed && eventListener != null) {
                exposed = true;
                eventListener.onADExposed();
            }
        });
        for (View v : clickViews) v.setOnClickListener(c -> clicked());
        if (creativeViews != null) for (View v : creativeViews) v.setOnClickListener(c -> clicked());
    }

    private void clicked() {
        if (eventListener != null) eventListener.onADClicked();
    }

    /**
     * The VideoOption is ignored here, so autoplay policy, muting and the progress bar have no
     * effect.
     */
    @Override
    public void bindMediaView(ViewGroup mediaView, VideoOption option, NativeADMediaListener listener) {
        mediaListener = listener;
        TextView video = new TextView(context);
        video.setText("GDT video " + posId);
        video.setGravity(Gravity.CENTER);
        video.setBackgroundColor(Color.rgb(60, 140, 255));
        video.setOnClickListener(v -> {
            if (mediaListener != null) mediaListener.onVideoClicked();
            clicked();
        });
        mediaView.removeAllViews();
        mediaView.addView(video);
        if (listener != null) listener.onVideoInit();
        onAttach(video, () -> {
            if (mediaListener == null) return;
            if (started) {
                resumed();
                return;
            }
            started = true;
            mediaListener.onVideoLoaded(VIDEO_MILLIS);
            mediaListener.onVideoReady();
            mediaListener.onVideoStart();
            endAt = SystemClock.uptimeMillis() + VIDEO_MILLIS;
            handler.postDelayed(complete, VIDEO_MILLIS);
        });
        video.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (paused || mediaListener == null || endAt <= SystemClock.uptimeMillis()) return;
                paused = true;
                handler.removeCallbacks(complete);
                // Example: a detach 6 s after start leaves 9000 ms, so a reattach ends the video 9
                // s later.
                left = endAt - SystemClock.uptimeMillis();
                mediaListener.onVideoPause();
            }
        });
    }

    private void resumed() {
        if (!paused) return;
        paused = false;
        endAt = SystemClock.uptimeMillis() + left;
        handler.postDelayed(complete, left);
        mediaListener.onVideoResume();
    }

    private void completed() {
        if (mediaListener != null) mediaListener.onVideoCompleted();
    }

    private static void onAttach(View view, Runnable action) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                action.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    @Override
    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(complete);
        eventListener = null;
        mediaListener = null;
    }

    /**
     * Empty here; pausing and resuming follow only attach and detach.
     */
    @Override
    public void resume() {
    }
}
