/*
 * Loads answer locally on the main thread with exactly one ad and no network request, while
 * Kuaishou's loader fetches ads from its servers.
 */
package com.kwad.sdk.api;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Kuaishou's ad loader (KsAdSDK.getLoadManager()). Each load answers on the main thread: onError
 * when the position id is empty, else one placeholder ad for it (see KsStubAd).
 */
public class KsLoadManager {
    public static final int ERROR_POS_ID = 40003;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public void loadSplashScreenAd(String posId, SplashScreenAdListener listener) {
        handler.post(() -> {
            if (posId == null || posId.isEmpty()) listener.onError(ERROR_POS_ID, "empty position id");
            else listener.onSplashScreenAdLoad(new KsStubAd(posId, "splash", 5000));
        });
    }

    public void loadDrawAd(String posId, DrawAdListener listener) {
        handler.post(() -> {
            if (posId == null || posId.isEmpty()) listener.onError(ERROR_POS_ID, "empty position id");
            else listener.onDrawAdLoad(Collections.singletonList(new KsStubAd(posId, "draw", 15000)));
        });
    }

    public void loadFeedAd(String posId, FeedAdListener listener) {
        handler.post(() -> {
            if (posId == null || posId.isEmpty()) listener.onError(ERROR_POS_ID, "empty position id");
            else listener.onFeedAdLoad(Collections.singletonList(new KsStubAd(posId, "feed", 15000)));
        });
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }
}
