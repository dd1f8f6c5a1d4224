package com.lannevel.adx.sdk.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad setting the ad server answers (parsed with gson): the switches, strategy slot ids and cache sizes
 * in data, and per slot (as) its waterfall (wf.so) and bidding sources (wf.bso).
 */
public class AdSetting {
    public int code;
    public Data data;

    public static class Data {
        public String is_tf = "";
        public long hmpc;
        public int show_count;
        public long bidding_slot_id = -1;
        public long highest_slot_id = -1;
        public long other_slot_id = -1;
        public long full_bidding_slot_id = -1;
        public long feed_bidding_slot_id = -1;
        public long draw_bidding_slot_id = -1;
        public long splash_bidding_slot_id = -1;
        public int bidding_cache_size;
        public int new_bidding_cache_size;
        public int feed_bidding_cache_size;
        public int inter_bidding_cache_size;
        public int banner_bidding_cache_size;
        public boolean bidding_jd;
        public boolean high_cpm_insert;
        public boolean high_cpm_reward;
        public List<Long> slot_id_buff = new ArrayList<>();
        public List<As> as = new ArrayList<>();

        /** One ad slot. */
        public static class As {
            public long slot_id;
            public double avg_cpm;
            public Wf wf;

            /** The slot's waterfall and its bidding sources. */
            public static class Wf {
                public List<So> so;
                public List<Bso> bso;

                /** One waterfall entry: network id, its unit id, position, valid time, cpm, slot type, bidding flag. */
                public static class So {
                    private String id;
                    private String si;
                    private int pos;
                    private long vt;
                    private String cpm;
                    private int st;
                    private int bf;

                    public String getId() {
                        return id;
                    }

                    public String getSi() {
                        return si;
                    }

                    public int getPos() {
                        return pos;
                    }

                    public long getVt() {
                        return vt;
                    }

                    public String getCpm() {
                        return cpm;
                    }

                    public int getSt() {
                        return st;
                    }

                    public boolean isBf() {
                        return bf == 1;
                    }
                }

                /** One bidding source; only the list's presence and size are read. */
                public static class Bso {
                }
            }
        }
    }
}
