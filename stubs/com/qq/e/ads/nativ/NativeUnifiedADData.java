package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

/**
 * Stand-in for GDT's (Tencent Youlianghui) native ad data: texts, and binding to the app's views (the container
 * reports exposure when attached, a bound view a click) and to a media view that plays a placeholder video.
 */
public interface NativeUnifiedADData {
    int AD_PATTERN_TYPE_VIDEO = 2;

    NativeUnifiedADAppMiitInfo getAppMiitInfo();

    String getTitle();

    String getIconUrl();

    boolean isAppAd();

    int getAdPatternType();

    int getAppStatus();

    int getProgress();

    /** The video's length in ms. */
    int getVideoDuration();

    void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams logoParams, List<View> clickViews, List<View> creativeViews);

    void bindMediaView(ViewGroup mediaView, VideoOption option, NativeADMediaListener listener);

    void setNativeAdEventListener(NativeADEventListener listener);

    void destroy();

    void resume();
}
