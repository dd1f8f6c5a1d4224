package com.noah.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Noah's native feed ad. getAd() answers on the main thread: onAdError when the slot key is empty, else
 * onAdLoaded with an ad titled for it.
 */
public class NativeAd {
    private final String slotKey;

    private NativeAd(String slotKey) {
        this.slotKey = slotKey;
    }

    public static void getAd(Context context, String slotKey, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (slotKey == null || slotKey.isEmpty()) listener.onAdError("empty slot key");
            else listener.onAdLoaded(new NativeAd(slotKey));
        });
    }

    public String getTitle() {
        return "Noah feed ad " + slotKey;
    }

    public interface AdListener {
        void onAdLoaded(NativeAd ad);

        void onAdError(String message);
    }
}
