package com.lannevel.union.sdk.banner;

/** The record of one loaded ad: its ids, source, price, waterfall place, app, lifetime and cache state. */
public class AdInfo {
    public String id;
    public String adId;
    public String adKey;
    public String source;
    public String cpm;
    public String wfSort;
    public String title;
    public String appName;
    public String packageName;
    public String iconUrl;
    public String act;
    public String trackInfo;
    public int cacheState;
    public int proType;
    public int slotType;
    public long slotId;
    public long placeId;
    public long validMillis;
    public double duration;
}
