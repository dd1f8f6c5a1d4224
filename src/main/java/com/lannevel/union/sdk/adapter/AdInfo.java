package com.lannevel.union.sdk.adapter;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/** An ad adapter: loads through the loaders (which call it back) and tells when its waterfall is done. */
public interface AdInfo {
    void onAdClose();

    void onAdError(String msg);

    void onAdData(Object object);

    void loadAd(String adnName);

    void loadAdWithType(String adxName, String adnName);

    void onAdListReady(List<String> list, UnionRewardVideoAd rewardVideoAd);

    boolean isFinished();

    boolean shouldSkip(int i, String str);
}
