package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Baidu's (Baidu Union) native feed loader. loadFeedAd() answers on the main thread: onNativeFail when
 * the ad place id is empty, else one ad titled for it.
 */
public class BaiduNativeManager {
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void loadFeedAd(FeedAdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adPlaceId == null || adPlaceId.isEmpty()) listener.onNativeFail(-1, "empty ad place id");
            else listener.onNativeLoad(Collections.singletonList(() -> "Baidu feed ad " + adPlaceId));
        });
    }

    public interface FeedAdListener {
        void onNativeLoad(List<NativeResponse> ads);

        void onNativeFail(int code, String message);
    }
}
