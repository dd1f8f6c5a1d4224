package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Kuaishou's feed ad: getFeedView() gives its labelled placeholder, which reports show when attached and
 * click when clicked.
 */
public interface KsFeedAd {
    View getFeedView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();
    }
}
