/*
 * Each load answers from local code on the main thread with one ad and no network request, whereas
 * Pangle's loader fetches ads from its servers; the timeout passed to loadSplashAd is ignored
 * here, while Pangle fails the load once that time runs out.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Pangle's (CSJ) ad loader. Each load answers on the main thread: an error when the code id is empty,
 * else one placeholder ad for the code id (see TTStubAd).
 */
public class TTAdNative {
    public static final int ERROR_CODE_ID = 40006;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TTAdNative(Context context) {
        this.context = context;
    }

    public void loadSplashAd(String codeId, CSJSplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (codeId == null || codeId.isEmpty()) listener.onSplashLoadFail(ERROR_CODE_ID, "empty code id");
            else listener.onSplashLoadSuccess(new TTStubAd(context, codeId, "splash", 5000));
        });
    }

    public void loadBannerExpressAd(String codeId, NativeExpressAdListener listener) {
        loadExpress(codeId, "banner", 0, listener);
    }

    public void loadInteractionExpressAd(String codeId, NativeExpressAdListener listener) {
        loadExpress(codeId, "interstitial", 0, listener);
    }

    public void loadExpressDrawFeedAd(String codeId, NativeExpressAdListener listener) {
        loadExpress(codeId, "express draw", TTStubAd.VIDEO_MILLIS, listener);
    }

    public void loadDrawFeedAd(String codeId, DrawFeedAdListener listener) {
        handler.post(() -> {
            if (codeId == null || codeId.isEmpty()) listener.onError(ERROR_CODE_ID, "empty code id");
            else listener.onDrawFeedAdLoad(Collections.singletonList(new TTStubAd(context, codeId, "draw", TTStubAd.VIDEO_MILLIS)));
        });
    }

    public void loadFeedAd(String codeId, FeedAdListener listener) {
        handler.post(() -> {
            if (codeId == null || codeId.isEmpty()) listener.onError(ERROR_CODE_ID, "empty code id");
            else listener.onFeedAdLoad(Collections.singletonList(new TTStubAd(context, codeId, "feed", TTStubAd.VIDEO_MILLIS)));
        });
    }

    private void loadExpress(String codeId, String kind, long showMillis, NativeExpressAdListener listener) {
        handler.post(() -> {
            if (codeId == null || codeId.isEmpty()) listener.onError(ERROR_CODE_ID, "empty code id");
            else listener.onNativeExpressAdLoad(Collections.singletonList(new TTStubAd(context, codeId, kind, showMillis)));
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(int code, String message);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
