package com.lannevel.union.sdk;

import com.lannevel.union.sdk.banner.AdInfo;

/** A loaded feed ad of any network. */
public interface UnionFeedAd {
    boolean isValid();

    AdInfo getAdInfo();

    /** The answer of a load. */
    interface UnionFeedAdListener {
        void onAdLoad(UnionFeedAd ad);

        void onError(int code, String msg);
    }
}
