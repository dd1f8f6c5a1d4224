/*
 * Builds a dark, full-size frame with a centred white title for one adx creative and listens on it
 * for attach and click events. The first attach to a window counts as the show and calls onShow
 * once per instance. Each click opens the click url, when there is one, in a new task and then
 * calls onClicked. Subclasses can add labels with corner and use the main-looper handler.
 */
package com.lannevel.adx.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannevel.adx.sdk.entity.AdCreative;
import com.unity3d.player.R;

/**
 * The view of an adx creative: its labelled title; shown once when first attached to a window, and a click
 * opens the creative's click url. The subclasses tell their listeners.
 */
abstract class LiquidAd implements View.OnAttachStateChangeListener, View.OnClickListener {
    final AdCreative.Data creative;
    final Handler handler = new Handler(Looper.getMainLooper());
    final FrameLayout view;
    private boolean shown;

    LiquidAd(AdCreative.Data creative) {
        this.creative = creative;
        Context context = AdTool.getAdTool().getContext();
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.DKGRAY);
        TextView title = new TextView(context);
        // The creative's title fills the adx_ad_title string resource as its format argument.
        title.setText(context.getString(R.string.adx_ad_title, creative.title));
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        title.setGravity(Gravity.CENTER);
        view.addView(title, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(this);
        view.addOnAttachStateChangeListener(this);
    }

    /** A small label in the view's top right corner. */
    TextView corner(String text) {
        TextView label = new TextView(view.getContext());
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.BLACK);
        label.setPadding(24, 12, 24, 12);
        // Each call adds another label at the same corner, drawn above the title.
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return label;
    }

    public View getView() {
        return view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Detaching and attaching again does not count as a second show.
        if (!shown) {
            shown = true;
            onShow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(creative.click_url)) {
            // The view's context is the application context from AdTool, not an activity, so the
            // intent needs FLAG_ACTIVITY_NEW_TASK.
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(creative.click_url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // Runs even when the creative has no click url.
        onClicked();
    }

    abstract void onShow();

    abstract void onClicked();
}
