/*
 * Finds every child view of an inflated gdt draw-video item once and keeps them in public fields
 * for the binding code. A view without that id leaves its field null.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/** The views of a gdt draw ad (listitem_gdt_ad_draw_video): the compact info block and the scene-0 detail card. */
public class GDTDrawVideoAdViewHolder {
    /**
     * findViewById's generic result is cast to RelativeLayout on assignment, so a layout whose
     * adInfoContainer is some other ViewGroup fails here with ClassCastException.
     */
    public RelativeLayout adInfoContainer;
    public ViewGroup layout_container_ad;
    public ViewGroup video_layout;
    public TextView ad_title;
    public TextView ad_action;
    public TextView ad_video_time;
    public TextView tv_ad_desc;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public TextView tv_video_ad_action;
    public ImageView iv_app_icon;
    public View iv_close;
    public View rl_ad_detail_card;
    public View layoutTitle;
    public View layoutAction;

    /**
     * Looks the ids up only under the given view, so it must be the inflated item or an ancestor
     * of it. Holders made over other item layouts get null for ids those layouts do not share.
     */
    public GDTDrawVideoAdViewHolder(View view) {
        adInfoContainer = view.findViewById(R.id.adInfoContainer);
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        video_layout = view.findViewById(R.id.video_layout);
        ad_title = view.findViewById(R.id.ad_title);
        ad_action = view.findViewById(R.id.ad_action);
        ad_video_time = view.findViewById(R.id.ad_video_time);
        tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        iv_close = view.findViewById(R.id.iv_close);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        layoutTitle = view.findViewById(R.id.layoutTitle);
        layoutAction = view.findViewById(R.id.layoutAction);
    }
}
