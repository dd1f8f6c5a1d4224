package com.lannevel.union.sdk;

import com.lannevel.union.sdk.banner.AdInfo;

/** A loaded interstitial (interaction) ad of any network. */
public interface UnionInteractionAd {
    /** Shows the interstitial over the current activity; false when it can't. */
    boolean show();

    boolean isValid();

    AdInfo getAdInfo();

    /** The answer of a load. */
    interface UnionInteractionAdListener {
        void onAdLoad(UnionInteractionAd ad);

        void onError(int code, String msg);
    }
}
