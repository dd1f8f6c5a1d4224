package com.lannevel.union.sdk;

import android.view.ViewGroup;

import com.lannevel.union.sdk.banner.AdInfo;

/** A loaded banner ad of any network. */
public interface UnionBannerAd {
    /** Puts the banner into the group, in place of what it holds; false when it can't. */
    boolean render(ViewGroup group);

    boolean isValid();

    AdInfo getAdInfo();

    /** The answer of a load. */
    interface UnionBannerAdListener {
        void onAdLoad(UnionBannerAd ad);

        void onError(int code, String msg);
    }
}
