package com.lannevel.union.sdk.slot;

import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionSplashAd;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The bidding splash and banner ads kept per slot id. */
public class SlotCacheStore {
    public static Map<Long, List<UnionSplashAd>> splashCache = new ConcurrentHashMap<>();
    public static Map<Long, List<UnionBannerAd>> bannerCache = new ConcurrentHashMap<>();
}
