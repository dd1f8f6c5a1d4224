/*
 * Imitates Baidu's feed loader. The answer is posted to the main looper: a failure for a null or
 * empty ad place id, otherwise one ad whose view is a blue TextView built on first use. Exposure
 * fires on the container's first attach only.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Baidu's (Baidu Union) native feed loader. loadFeedAd() answers on the main thread: onNativeFail when
 * the ad place id is empty, else one ad titled for it, whose view is a labelled placeholder.
 */
public class BaiduNativeManager {
    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) listener.onNativeFail(-1, "empty ad place id");
            else listener.onNativeLoad(Collections.singletonList(new Ad()));
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);
    }

    private final class Ad implements NativeResponse {
        private TextView view;

        @Override
        public String getTitle() {
            return "Baidu feed ad " + adPlaceId;
        }

        @Override
        public View getAdView() {
            if (view == null) {
                view = new TextView(context);
                view.setText(getTitle());
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(Color.rgb(40, 80, 220));
                view.setTextColor(Color.WHITE);
            }
            return view;
        }

        @Override
        public void registerViewForInteraction(View container, List<View> clickViews, AdInteractionListener listener) {
            container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    v.removeOnAttachStateChangeListener(this);
                    listener.onADExposed();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            for (View v : clickViews) v.setOnClickListener(c -> listener.onAdClick());
        }
    }
}
