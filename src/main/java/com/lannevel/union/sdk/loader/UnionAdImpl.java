package com.lannevel.union.sdk.loader;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * A loaded banner, interstitial or feed ad of any network: the network's ad object and its record. Like
 * SplashAdImpl it is valid for its record's valid time (ten minutes when none) while the network still has it ready.
 */
final class UnionAdImpl implements UnionBannerAd, UnionInteractionAd, UnionFeedAd {
    final Object ad;
    private final AdInfo adInfo;
    private final long createTime = System.currentTimeMillis();

    UnionAdImpl(Object ad, AdInfo adInfo) {
        this.ad = ad;
        this.adInfo = adInfo;
    }

    @Override
    public boolean isValid() {
        long validTime = adInfo.validMillis > 0 ? adInfo.validMillis : 600000;
        if (System.currentTimeMillis() - createTime >= validTime) {
            return false;
        }
        if (ad instanceof UnifiedInterstitialAD) {
            return ((UnifiedInterstitialAD) ad).isValid();
        }
        if (ad instanceof ExpressInterstitialAd) {
            return ((ExpressInterstitialAd) ad).isReady();
        }
        return true;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }
}
