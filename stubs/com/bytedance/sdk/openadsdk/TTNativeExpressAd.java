package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * Stand-in for Pangle's (CSJ) template-rendered ad (banner, interstitial, express draw video): render() answers
 * onRenderSuccess with its placeholder view, which reports show when attached and click when clicked; an
 * interstitial is shown in a dialog and reports onAdDismiss when the dialog goes.
 */
public interface TTNativeExpressAd {
    View getExpressAdView();

    int getInteractionType();

    Map<String, Object> getMediaExtraInfo();

    void render();

    void destroy();

    void setCanInterruptVideoPlay(boolean canInterrupt);

    void setExpressInteractionListener(ExpressAdInteractionListener listener);

    void setVideoAdListener(ExpressVideoAdListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    void showInteractionExpressAd(Activity activity);

    interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    /** For interstitials: also told when the ad is dismissed. */
    interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    interface ExpressVideoAdListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onClickRetry();
    }
}
