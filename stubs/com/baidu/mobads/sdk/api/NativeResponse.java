package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

/**
 * Stand-in for Baidu's (Baidu Union) native feed ad: its title and its labelled placeholder view; once registered,
 * the container reports exposure when first attached and each click view a click.
 */
public interface NativeResponse {
    String getTitle();

    View getAdView();

    void registerViewForInteraction(View container, List<View> clickViews, AdInteractionListener listener);

    interface AdInteractionListener {
        void onADExposed();

        void onAdClick();
    }
}
