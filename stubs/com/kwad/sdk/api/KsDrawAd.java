package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for Kuaishou's draw (full-screen vertical video) ad: getDrawView() gives one labelled placeholder that,
 * attached, reports show and video start, reports video end after 15 s, and reports a click when clicked.
 */
public interface KsDrawAd {
    View getDrawView(Context context);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
