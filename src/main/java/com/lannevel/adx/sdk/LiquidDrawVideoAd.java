package com.lannevel.adx.sdk;

import android.view.View;

/** The adx's own draw-video ad: its view, its video and the callbacks it fires. */
public interface LiquidDrawVideoAd {
    void setInteractionListener(InteractionListener listener);

    void render();

    void startVideo();

    void destroy();

    String getId();

    String getTitle();

    View getView();

    double getDuration();

    interface InteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }
}
