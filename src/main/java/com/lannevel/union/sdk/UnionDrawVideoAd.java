/*
 * Declares a draw video ad of any network, so network fills and the adx fallback are handled
 * through one type. Because it extends UnionFullScreenVideoAd, it can sit in the draw cache's
 * lists of full-screen video ads. Callers attach interaction, video and item-click listeners, then
 * render the ad and later destroy or release it.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.banner.AdInfo;

/** A loaded draw (full-screen feed) video ad of any network; kept in the draw cache as a full-screen video ad. */
public interface UnionDrawVideoAd extends UnionFullScreenVideoAd {
    void setInteractionListener(InteractionListener listener);

    void setVideoListener(VideoListener listener);

    void setCustomItemClickListener(CustomItemClickListener listener);

    String getId();

    String source();

    String getSource();

    String getCpm();

    int getProType();

    String getWfSort();

    boolean isValid();

    String getCacheTime();

    String getTitle();

    View getDrawView();

    double getVideoDuration();

    AdInfo getAdInfo();

    void setAdInfo(AdInfo adInfo);

    void render();

    void resume();

    void destroy();

    void release();

    /**
     * Has the same four callbacks with the same arguments as the adx draw ad's listener, so a
     * wrapper can forward each one directly.
     */
    interface InteractionListener {
        void onAdClick(View view, int type);

        void onAdShow(View view, int type);

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }

    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int what, int extra);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onProgressUpdate(long current, long duration);
    }

    interface CustomItemClickListener {
        void onDownload();

        void onCancel();

        void onTitleClick(int position);
    }

    /** The answer of a load. */
    interface UnionDrawVideoAdListener {
        /**
         * Receives either a network fill from the waterfall or, through the adx fallback, the
         * adx's own draw ad; onError then carries the waterfall's code.
         */
        void onAdLoad(UnionDrawVideoAd ad);

        void onError(int code, String msg);
    }
}
