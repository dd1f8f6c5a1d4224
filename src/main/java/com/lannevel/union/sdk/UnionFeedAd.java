package com.lannevel.union.sdk;

import android.view.ViewGroup;

import com.lannevel.union.sdk.banner.AdInfo;

/** A loaded feed ad of any network. */
public interface UnionFeedAd {
    /** Puts the feed ad into the group, in place of what it holds; false when it can't. */
    boolean render(ViewGroup group);

    boolean isValid();

    AdInfo getAdInfo();

    /** The answer of a load. */
    interface UnionFeedAdListener {
        void onAdLoad(UnionFeedAd ad);

        void onError(int code, String msg);
    }
}
