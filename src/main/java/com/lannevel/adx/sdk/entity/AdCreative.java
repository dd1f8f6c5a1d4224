package com.lannevel.adx.sdk.entity;

/** The adx's own ad the ad server answers for a slot (parsed with gson): its creative in data, none when data is. */
public class AdCreative {
    public int code;
    public Data data;

    public static class Data {
        public String id;
        public String title;
        /** Seconds the ad runs. */
        public double duration;
        public String click_url;
        public String cpm;
        /** Seconds the loaded ad stays valid. */
        public long vt;
    }
}
