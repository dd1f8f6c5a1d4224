/*
 * Video playback events sent by StubNativeUnifiedADData.
 */
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/** Stand-in for GDT's (Tencent Youlianghui) native video listener. */
public interface NativeADMediaListener {
    void onVideoInit();

    void onVideoLoading();

    void onVideoReady();

    void onVideoLoaded(int videoDuration);

    void onVideoStart();

    void onVideoPause();

    void onVideoResume();

    void onVideoCompleted();

    void onVideoError(AdError error);

    void onVideoClicked();

    void onVideoStop();
}
