package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Kuaishou's splash ad: getView() gives a labelled placeholder that reports show start when attached,
 * click when clicked, and show end after 5 s. It is usable until it has been shown.
 */
public interface KsSplashScreenAd {
    View getView(Context context, SplashScreenAdInteractionListener listener);

    boolean isAdEnable();

    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
