package com.lannevel.union.sdk;

import com.lannevel.union.sdk.banner.AdInfo;

/** A loaded reward video ad of any network, as the caches hold it. */
public interface UnionRewardVideoAd {
    boolean isValid();

    AdInfo getAdInfo();

    String getCpm();
}
