package com.lannevel.union.sdk;

import com.lannevel.union.sdk.banner.AdInfo;

/** A loaded banner ad of any network. */
public interface UnionBannerAd {
    boolean isValid();

    AdInfo getAdInfo();

    /** The answer of a load. */
    interface UnionBannerAdListener {
        void onAdLoad(UnionBannerAd ad);

        void onError(int code, String msg);
    }
}
