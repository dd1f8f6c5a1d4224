package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for GDT's (Tencent Youlianghui) banner view. loadAD() answers on the main thread: onNoAD when the
 * placement id is empty, else it shows a labelled placeholder and reports onADReceive; exposure is reported when
 * the banner is attached, a click when the placeholder is clicked.
 */
public class UnifiedBannerView extends FrameLayout {
    private final String posId;
    private final UnifiedBannerADListener listener;
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (posId == null || posId.isEmpty()) {
                listener.onNoAD(new AdError(AdError.INVALID_POS_ID, "empty placement id"));
                return;
            }
            TextView label = new TextView(getContext());
            label.setText("GDT banner ad " + posId);
            label.setGravity(Gravity.CENTER);
            label.setBackgroundColor(Color.rgb(60, 140, 255));
            label.setOnClickListener(v -> listener.onADClicked());
            addView(label);
            loaded = true;
            listener.onADReceive();
            if (isAttachedToWindow()) exposed();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) exposed();
    }

    private void exposed() {
        if (!exposed) {
            exposed = true;
            listener.onADExposure();
        }
    }

    public void destroy() {
        removeAllViews();
    }
}
