/*
 * Every method answers from fixed local state: no creative, image or video is fetched, and a click
 * runs the download callbacks at once with no file downloaded, unlike Pangle, whose ads carry
 * served content and start a real download.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the ad objects Pangle (CSJ) hands back (splash, express, draw feed, feed). Its view is a TextView
 * labelled with the kind and code id. Attached, it reports show (and video load and start); after showMillis it
 * reports the end (splash close, video complete); clicked, it reports the click and, being an app-download ad
 * (interaction type 4), runs the download callbacks: active, then finished. A video that leaves the window pauses and
 * goes on when it is back.
 */
final class TTStubAd implements CSJSplashAd, TTDrawFeedAd, TTNativeExpressAd {
    static final long VIDEO_MILLIS = 15000;

    private final Context context;
    private final String codeId;
    private final String kind;
    private final long showMillis;
    private final Runnable end = this::ended;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView view;
    private boolean shown;
    private boolean paused;
    private long endAt;
    private long left;
    private SplashAdListener splashListener;
    private TTAppDownloadListener downloadListener;
    private TTNativeAd.AdInteractionListener nativeListener;
    private VideoAdListener videoListener;
    private ExpressAdInteractionListener expressListener;
    private ExpressVideoAdListener expressVideoListener;

    TTStubAd(Context context, String codeId, String kind, long showMillis) {
        this.context = context;
        this.codeId = codeId;
        this.kind = kind;
        this.showMillis = showMillis;
    }

    private View view() {
        if (view == null) {
            view = new TextView(context);
            view.setText(getTitle());
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.rgb(255, 200, 60));
            watch(view);
            view.setOnClickListener(v -> clicked(v, true));
        }
        return view;
    }

    private void watch(View v) {
        v.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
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
    }

    private void shown() {
        if (shown) return;
        shown = true;
        if (splashListener != null) splashListener.onSplashAdShow(this);
        if (nativeListener != null) nativeListener.onAdShow(this);
        if (expressListener != null) expressListener.onAdShow(view, getInteractionType());
        if (showMillis > 0) {
            if (videoListener != null) {
                videoListener.onVideoLoad(this);
                videoListener.onVideoAdStartPlay(this);
            }
            if (expressVideoListener != null) {
                expressVideoListener.onVideoLoad();
                expressVideoListener.onVideoAdStartPlay();
            }
            endAt = SystemClock.uptimeMillis() + showMillis;
            handler.postDelayed(end, showMillis);
        }
    }

    private boolean playing() {
        return (videoListener != null || expressVideoListener != null) && endAt > SystemClock.uptimeMillis();
    }

    private void paused() {
        if (paused || !playing()) return;
        paused = true;
        handler.removeCallbacks(end);
        left = endAt - SystemClock.uptimeMillis();
        if (videoListener != null) videoListener.onVideoAdPaused(this);
        if (expressVideoListener != null) expressVideoListener.onVideoAdPaused();
    }

    private void resumed() {
        if (!paused) return;
        paused = false;
        endAt = SystemClock.uptimeMillis() + left;
        handler.postDelayed(end, left);
        if (videoListener != null) videoListener.onVideoAdContinuePlay(this);
        if (expressVideoListener != null) expressVideoListener.onVideoAdContinuePlay();
    }

    private void ended() {
        if (splashListener != null && "splash".equals(kind)) splashListener.onSplashAdClose(this, 2);
        if (videoListener != null) videoListener.onVideoAdComplete(this);
        if (expressVideoListener != null) expressVideoListener.onVideoAdComplete();
    }

    private void clicked(View v, boolean creative) {
        if (splashListener != null) splashListener.onSplashAdClick(this);
        if (nativeListener != null) {
            if (creative) nativeListener.onAdCreativeClick(v, this);
            else nativeListener.onAdClicked(v, this);
        }
        if (expressListener != null) expressListener.onAdClicked(v, getInteractionType());
        if (downloadListener != null) {
            String file = codeId + ".apk";
            downloadListener.onDownloadActive(100, 0, file, getTitle());
            downloadListener.onDownloadFinished(100, file, getTitle());
        }
    }

    @Override
    public View getSplashView() {
        return view();
    }

    @Override
    public View getAdView() {
        return view();
    }

    @Override
    public View getExpressAdView() {
        return view();
    }

    @Override
    public void setSplashAdListener(SplashAdListener listener) {
        splashListener = listener;
    }

    @Override
    public int getInteractionType() {
        // Every ad here reports type 4, a download ad; Pangle returns the type each served ad
        // actually has.
        return 4;
    }

    @Override
    public void setDownloadListener(TTAppDownloadListener listener) {
        downloadListener = listener;
    }

    @Override
    public Map<String, Object> getMediaExtraInfo() {
        return Collections.singletonMap("package_name", "com.csj.app" + codeId);
    }

    /**
     * These three image getters give null in this stub, while Pangle returns the served ad's
     * images.
     */
    @Override
    public TTImage getVideoCoverImage() {
        return null;
    }

    @Override
    public TTImage getIcon() {
        return null;
    }

    @Override
    public Bitmap getAdLogo() {
        return null;
    }

    @Override
    public String getTitle() {
        return "CSJ " + kind + " ad " + codeId;
    }

    @Override
    public String getDescription() {
        return getTitle();
    }

    @Override
    public String getButtonText() {
        return "Download";
    }

    @Override
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews, TTNativeAd.AdInteractionListener listener) {
        nativeListener = listener;
        watch(container);
        for (View v : clickViews) v.setOnClickListener(c -> clicked(c, false));
        for (View v : creativeViews) v.setOnClickListener(c -> clicked(c, true));
    }

    @Override
    public double getVideoDuration() {
        return showMillis / 1000.0;
    }

    @Override
    public void setVideoAdListener(VideoAdListener listener) {
        videoListener = listener;
    }

    /**
     * The flag is ignored here, so a tap never pauses the video; in Pangle it sets whether a tap
     * may pause it.
     */
    @Override
    public void setCanInterruptVideoPlay(boolean canInterrupt) {
    }

    @Override
    public void render() {
        View v = view();
        handler.post(() -> {
            // Width and height are the view's current pixel size, which is 0 while it has not been
            // laid out, where Pangle reports the rendered ad's size.
            if (expressListener != null) expressListener.onRenderSuccess(v, v.getWidth(), v.getHeight());
        });
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        expressListener = listener;
    }

    @Override
    public void setVideoAdListener(ExpressVideoAdListener listener) {
        expressVideoListener = listener;
    }

    @Override
    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view());
        dialog.setOnDismissListener(d -> {
            if (expressListener instanceof TTNativeExpressAd.AdInteractionListener) {
                ((TTNativeExpressAd.AdInteractionListener) expressListener).onAdDismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(end);
        splashListener = null;
        nativeListener = null;
        videoListener = null;
        expressListener = null;
        expressVideoListener = null;
        downloadListener = null;
    }
}
