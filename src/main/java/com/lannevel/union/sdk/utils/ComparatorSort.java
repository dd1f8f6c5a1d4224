/*
 * Compares two ads by parsing each record's cpm text into a double, with the arguments swapped so
 * that larger values sort first.
 */
package com.lannevel.union.sdk.utils;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.AdInfo;

import java.util.Comparator;

/** Orders cached reward, full-screen and interstitial ads by their record's cpm, highest first. */
public class ComparatorSort implements Comparator<Object> {
    @Override
    public int compare(Object a, Object b) {
        // b is compared before a to reverse the order. For cpm 2.5 against 1.0,
        // Double.compare(1.0, 2.5) is negative, so the 2.5 ad comes first.
        return Double.compare(cpm(b), cpm(a));
    }

    private static double cpm(Object ad) {
        // Any ad that is neither a reward nor a full-screen ad is cast to UnionInteractionAd, so
        // other types throw ClassCastException.
        AdInfo adInfo = ad instanceof UnionRewardVideoAd ? ((UnionRewardVideoAd) ad).getAdInfo()
                : ad instanceof UnionFullScreenVideoAd ? ((UnionFullScreenVideoAd) ad).getAdInfo()
                : ((UnionInteractionAd) ad).getAdInfo();
        // A cpm that is not numeric text throws NumberFormatException out of the sort.
        return Double.parseDouble(adInfo.cpm);
    }
}
