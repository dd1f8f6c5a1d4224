package com.lannevel.union.sdk;

import com.lannevel.union.sdk.banner.AdInfo;

/** A loaded full-screen video ad of any network, as the caches hold it. */
public interface UnionFullScreenVideoAd {
    boolean isValid();

    AdInfo getAdInfo();

    String getCpm();
}
