package com.noah.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Stand-in for Noah's native feed ad. getAd() answers on the main thread: onAdError when the slot key is empty, else
 * onAdLoaded with an ad titled for it. getAdView() is its labelled placeholder; once registered, the container
 * reports shown when first attached and each click view clicked when clicked.
 */
public class NativeAd {
    private final Context context;
    private final String slotKey;
    private TextView view;

    private NativeAd(Context context, String slotKey) {
        this.context = context;
        this.slotKey = slotKey;
    }

    public static void getAd(Context context, String slotKey, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotKey == null || slotKey.isEmpty()) listener.onAdError("empty slot key");
            else listener.onAdLoaded(new NativeAd(context, slotKey));
        });
    }

    public String getTitle() {
        return "Noah feed ad " + slotKey;
    }

    public View getAdView() {
        if (view == null) {
            view = new TextView(context);
            view.setText(getTitle());
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.rgb(120, 200, 120));
        }
        return view;
    }

    public void registerViewForInteraction(View container, List<View> clickViews, InteractionListener listener) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShown();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClicked());
    }

    public interface AdListener {
        void onAdLoaded(NativeAd ad);

        void onAdError(String message);
    }

    public interface InteractionListener {
        void onAdShown();

        void onAdClicked();
    }
}
