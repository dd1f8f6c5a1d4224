/*
 * Builds the adx's draw video ad as a full-screen view whose corner label counts down the
 * creative's duration in whole seconds. startVideo starts the count, which re-posts tick on the
 * inherited handler once a second until it reaches zero, and destroy removes any pending tick.
 * render reports the screen's pixel size as the rendered size. Show and click come in through
 * onShow and onClicked and reach the listener with type 0, and every listener call is skipped
 * while none is set.
 */
package com.lannevel.adx.sdk;

import android.util.DisplayMetrics;
import android.widget.TextView;

import com.lannevel.adx.sdk.entity.AdCreative;
import com.unity3d.player.R;

/** The adx's draw video ad: full screen; once started, its corner counts down the creative's duration. */
final class LiquidDrawVideoAdImpl extends LiquidAd implements LiquidDrawVideoAd {
    private InteractionListener listener;
    private final TextView time;
    /**
     * Seconds currently shown; tick always steps down from this value.
     */
    private int left;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            countdown(left - 1);
        }
    };

    LiquidDrawVideoAdImpl(AdCreative.Data creative) {
        super(creative);
        time = corner("");
        // Rounded up, so a 14.2-second creative shows 15 before the video starts.
        left = (int) Math.ceil(creative.duration);
        time.setText(view.getContext().getString(R.string.adx_seconds, left));
    }

    /** Shows the seconds left, and takes the next one off a second later while any is left. */
    private void countdown(int seconds) {
        left = seconds;
        time.setText(view.getContext().getString(R.string.adx_seconds, left));
        // At 0 no further tick is posted, so the label stays at 0 seconds.
        if (left > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void render() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        if (listener != null) {
            listener.onRenderSuccess(view, metrics.widthPixels, metrics.heightPixels);
        }
    }

    @Override
    public void startVideo() {
        // Drops any pending tick first, so a second start restarts the count instead of running
        // two chains that each take off a second.
        handler.removeCallbacks(tick);
        countdown((int) Math.ceil(creative.duration));
    }

    @Override
    public void destroy() {
        handler.removeCallbacks(tick);
    }

    @Override
    public String getId() {
        return creative.id;
    }

    @Override
    public String getTitle() {
        return creative.title;
    }

    @Override
    public double getDuration() {
        return creative.duration;
    }

    @Override
    void onShow() {
        if (listener != null) {
            listener.onAdShow(view, 0);
        }
    }

    @Override
    void onClicked() {
        if (listener != null) {
            listener.onAdClicked(view, 0);
        }
    }
}
