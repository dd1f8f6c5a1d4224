/*
 * Looks up every child view of an inflated draw-video ad item once, in the constructor, and keeps
 * them in public fields. Binding code then reaches them directly instead of calling findViewById
 * again for each bind.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/** The views of a tt draw-feed ad in the full layout (listitem_ad_draw_video): the detail row and the detail card. */
public class DrawVideoAdViewHolder {
    public ViewGroup video_layout;
    public ViewGroup layout_container_ad;
    public ImageView iv_head_icon;
    public ImageView iv_app_icon;
    public ImageView img_thumb;
    /**
     * Typed as a plain View, so the close control may be any kind of view in the layout.
     */
    public View iv_close;
    public TextView user_nick_name;
    public TextView tv_app_name;
    public TextView tv_desc;
    public TextView tv_app_desc;
    public TextView btn_video_ad_action;
    public TextView tv_video_ad_action;
    public ProgressBar pb_ad;
    public View rl_ad_detail_card;
    public View ll_ad_detail;

    /**
     * The view must be the inflated item itself or one of its ancestors. findViewById returns null
     * for an id not found under it, so a field stays null when the holder is built over a layout
     * that lacks that id. The generic result is cast to each field's type, so a view of another
     * type under the same id throws ClassCastException here.
     */
    public DrawVideoAdViewHolder(View view) {
        video_layout = view.findViewById(R.id.video_layout);
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        iv_head_icon = view.findViewById(R.id.iv_head_icon);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        img_thumb = view.findViewById(R.id.img_thumb);
        iv_close = view.findViewById(R.id.iv_close);
        user_nick_name = view.findViewById(R.id.user_nick_name);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_desc = view.findViewById(R.id.tv_desc);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        btn_video_ad_action = view.findViewById(R.id.btn_video_ad_action);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        pb_ad = view.findViewById(R.id.pb_ad);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        ll_ad_detail = view.findViewById(R.id.ll_ad_detail);
    }
}
