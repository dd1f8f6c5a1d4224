package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/** The countdown label over a ks draw ad (the ks ad draws its own view). */
public class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;
}
