/*
 * Wraps one draw-style video ad from one of several sources ("tt" feed or express, "ks", "gdt",
 * "adx") behind the UnionDrawVideoAd interface. A constructor stores the source ad with its AdInfo
 * and slot. setInteractionListener then builds or renders the view, wires the source's show,
 * click, video and download callbacks into the caller's listeners and into AdEventReporter, and
 * reports render success. getDrawView hands the view out, render starts adx playback or the tt
 * detail-card animation, and release or destroy tear things down. All instances share one static
 * countdown timer that drives the remaining-time label in scene 1.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.loader.DownloadHelper;
import com.lannevel.union.sdk.adcache.AdCacheStore;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public final class UnionDrawVideoAdImpl implements UnionDrawVideoAd {

    /**
     * Source tag that every branch matches case-insensitively. Both TT constructors keep the
     * default, so a tt feed instance is told apart from a tt express one only by which ad field is
     * non-null.
     */
    private String sourceName = "tt";
    AdInfo adInfo;
    UnionAdSlot adSlot;
    /**
     * Wall-clock start of the current play stretch, set by every start callback. Pause callbacks
     * report now minus this value and then reset it to 0. For example, a start at 10,000 and a
     * pause at 18,000 report 8,000 ms.
     */
    long playStartTime = 0L;
    /**
     * Construction time in milliseconds; isValid and getCacheTime measure the ad's age from it.
     */
    private long createTime = 0L;
    /**
     * View built by setInteractionListener for the tt feed and gdt paths. getDrawView returns it
     * for those sources, and release clears it.
     */
    private View drawView;
    /**
     * Animator that slides the detail panel in the default tt layout. render cancels any previous
     * one before starting a new one, and release cancels it.
     */
    private Animator detailAnimator;
    private TTDrawFeedAd ttDrawFeedAd;
    private TTNativeExpressAd ttExpressAd;
    private KsDrawAd ksDrawAd;
    private LiquidDrawVideoAd adxDrawAd;
    private NativeUnifiedADData gdtAd;
    DrawVideoAdViewHolder drawViewHolder;
    private GDTDrawVideoAdViewHolder gdtViewHolder;
    KSDrawVideoAdViewHolder ksViewHolder;
    TTDrawVideoAdViewHolder ttViewHolder;
    /**
     * Static, so it is shared by every instance. Starting a countdown in one ad cancels whatever
     * timer another ad left here, and release on any instance cancels it too.
     */
    static CountDownTimer activeTimer;
    /**
     * Milliseconds left on the scene-1 countdown. It is seeded from adInfo.duration when play
     * starts, lowered by 1000 on each tick, and used as the new timer length when ks or gdt
     * playback resumes. It stays 0 when no scene-1 countdown has started, so resume then starts
     * nothing.
     */
    long remainingTime;
    /**
     * Layout mode. The tt feed constructor takes it from the slot, ks and gdt receive it as an
     * argument, and otherwise it is 0. Values 1, 2 and 3 pick the compact layouts: 3 hides the
     * info bar until it slides in after show, and 1 adds the countdown and reward text. For gdt, 0
     * shows the app detail card.
     */
    int scene;
    /**
     * Callbacks read these fields when an event arrives. A video or custom-click listener set
     * after rendering therefore still gets later events, and once release nulls them the null
     * checks skip the caller.
     */
    UnionDrawVideoAd.InteractionListener interactionListener;
    UnionDrawVideoAd.VideoListener videoListener;
    UnionDrawVideoAd.CustomItemClickListener customItemClickListener;

    /**
     * Runs the whole per-source setup on the first call only; later calls return at once while a
     * listener is held. The branch is picked by sourceName and by which source ad is non-null,
     * tested in the order adx, tt feed, gdt, tt express, ks. The tt feed and gdt branches build
     * the view here and report render success synchronously at size 0 by 0. Express and adx report
     * it from their own render callbacks, and ks reports it before its listener is attached.
     */
    @Override
    public void setInteractionListener(final InteractionListener listener) {
        // release sets this field back to null, which is what lets this guard pass again.
        if (interactionListener != null) return;
        interactionListener = listener;

        if ("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null) {
            // The adx callback forwards only render success, through the listener parameter rather
            // than the field. Its show and click callbacks are empty, so adx events reach neither
            // the caller nor AdEventReporter from here.
            adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    listener.onRenderSuccess(view, width, height);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }
            });
            // Rendering starts only after the listener is attached, so the render-success callback
            // has a receiver when it fires.
            adxDrawAd.render();

        } else if ("tt".equalsIgnoreCase(sourceName) && ttDrawFeedAd != null) {
            View view = null;
            // Scenes 1, 2 and 3 use the compact tt layout with an info bar. Any other scene value,
            // including the default 0, falls to the detail-card layout in the else branch.
            if (scene == 1 || scene == 2 || scene == 3) {

                if (ttDrawFeedAd != null) {
                    // Views are inflated with the context from AdUnionTool and no parent, so the
                    // caller decides where the returned view is attached.
                    final Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    view = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    ttViewHolder = new TTDrawVideoAdViewHolder(view);
                    // Scene 3 starts with the info bar gone and onAdShow later slides it in, while
                    // scenes 1 and 2 show it from the start.
                    if (scene == 3) {
                        ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }
                    ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                    View videoAdView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);

                    // The cover image loads only when the SDK supplies one with a URL; otherwise
                    // img_thumb keeps what the layout defines.
                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                    }

                    ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());
                    // Interaction type 4 is treated throughout as an app download. It picks the
                    // download label here, routes title taps through a confirmation dialog, and
                    // attaches a download listener below. Every other type gets the landing label.
                    ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == 4 ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                    // Scene 1 shows the countdown label only when adInfo has a positive duration,
                    // and it uses the fixed reward text. Scenes 2 and 3 hide the countdown and
                    // repeat the title as the description.
                    if (scene == 1) {
                        if (adInfo != null && adInfo.duration > 0.0) {
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        }
                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                    }

                    // clickViewList goes to the SDK as its click views and creativeViewList as its
                    // creative views. creativeViewList stays empty in this layout.
                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(ttViewHolder.layout_container_ad);
                    List<View> creativeViewList = new ArrayList<>();
                    // For non-download ads the title row goes to the SDK, so a tap on it counts as
                    // an ad click. For downloads it is kept out and gets its own handler that asks
                    // the user first.
                    if (ttDrawFeedAd.getInteractionType() != 4) {
                        clickViewList.add(ttViewHolder.layoutTitle);
                    } else {
                        ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog's download button calls layoutAction.performClick.
                                // layoutAction is registered with the SDK below, so the SDK runs
                                // the download as if the action button itself had been tapped.
                                // customItemClickListener hears about either choice.
                                Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                    @Override
                                    public void onDownload() {
                                        ttViewHolder.layoutAction.performClick();
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onDownload();
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onCancel();
                                        }
                                    }
                                }, adInfo);
                                // onTitleClick fires on every title tap. It runs before the dialog
                                // is shown, and it runs even when the activity check below keeps
                                // the dialog from showing.
                                if (customItemClickListener != null) {
                                    customItemClickListener.onTitleClick(ttDrawFeedAd.getInteractionType());
                                }
                                // The dialog shows only while the current activity exists and is
                                // neither destroyed nor finishing, so a tap after the screen
                                // closes shows nothing.
                                if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                    dialog.show();
                                }
                            }
                        });
                    }
                    // The action button is a click view for both interaction types, added last so
                    // the dialog's performClick has a registered target.
                    clickViewList.add(ttViewHolder.layoutAction);
                    // Show and click events from the SDK are forwarded to the caller and logged,
                    // and onAdShow also asks AdCacheStore to preload the next draw ad for the same
                    // slot. Only onAdCreativeClick counts as a click; onAdClicked is left empty.
                    ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            if (interactionListener != null) {
                                interactionListener.onAdShow(null, 0);
                            }
                            AdEventReporter.reportShow(adInfo);
                            AdEventReporter.reportViewable(adInfo);
                            AdCacheStore.getInstance().preloadDrawAdWf(adSlot);

                            // The holder is read when the show event arrives; if it is null at
                            // that point, the slide-in step is skipped.
                            RelativeLayout infoContainer = ttViewHolder != null ? ttViewHolder.adInfoContainer : null;
                            if (infoContainer != null) {
                                try {
                                    // In scene 3 the bar appears 3500 ms after show. The first
                                    // post waits 3000 ms and builds the animation, and the second
                                    // waits another 500 ms, makes the bar visible and starts it.
                                    // The animation moves the bar up from one of its own heights
                                    // below over 400 ms. Exceptions while posting are swallowed so
                                    // they do not escape the show callback.
                                    if (scene == 3) {
                                        infoContainer.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (null != infoContainer) {
                                                    TranslateAnimation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                            Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                                                            Animation.RELATIVE_TO_SELF, 0.0f);
                                                    slideUp.setDuration(400);
                                                    infoContainer.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            infoContainer.setVisibility(View.VISIBLE);
                                                            infoContainer.startAnimation(slideUp);
                                                        }
                                                    }, 500);
                                                }
                                            }
                                        }, 3000);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            AdEventReporter.reportClick(adInfo);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, 0);
                            }
                        }

                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }
                    });
                    // Video events are forwarded to videoListener when one is set. Errors are also
                    // reported with the slot id, the "tt" tag, the same fixed code every video
                    // error here uses, and "errorCode:extraCode" as the message, so codes 2 and 3
                    // give "2:3".
                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                            AdEventReporter.reportError(adInfo.slotId, "tt", 60009,
                                    errorCode + ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                            // Scene 1 with a positive duration restarts the countdown from the
                            // full adInfo.duration on every start. Because the field is static,
                            // any timer left running is cancelled first, even one started by
                            // another instance.
                            if (scene == 1 && adInfo != null &&
                                    adInfo.duration > 0) {
                                if (activeTimer != null) {
                                    activeTimer.cancel();
                                    activeTimer = null;
                                }
                                remainingTime = (long) adInfo.duration;
                                // Ticks every 1000 ms for remainingTime ms. onTick shows whole
                                // seconds left by integer division, so 14,600 ms left shows "14s".
                                // Exceptions from setting the label are swallowed.
                                activeTimer = new CountDownTimer(remainingTime, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        // 倒计时更新，millisUntilFinished是剩余时间的毫秒数
                                        try {
                                            // remainingTime counts ticks rather than reading
                                            // millisUntilFinished, so after three ticks from
                                            // 15,000 it holds 12,000. The ks and gdt resume
                                            // handlers restart their timers from this value.
                                            remainingTime = remainingTime - 1000;
                                            if (millisUntilFinished < 0) {
                                                ttViewHolder.ad_video_time.setText("0s");
                                            } else {
                                                ttViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                            }
                                        } catch (Exception e) {
                                        }
                                    }

                                    @Override
                                    public void onFinish() {
                                    }
                                };
                                activeTimer.start(); // 启动计时器
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            // Reports the length of the play stretch that just ended and resets
                            // the start mark. The countdown is cancelled, but remainingTime is
                            // kept.
                            AdEventReporter.reportPlayTime(adInfo, System.currentTimeMillis() - playStartTime);
                            playStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                            if (activeTimer != null) {
                                activeTimer.cancel(); // 取消计时器
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            // Resuming here only forwards the event; the tt feed path starts no
                            // new countdown on resume.
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {

                            AdEventReporter.reportVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }

                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }
                    });

                    // Only download-type ads get a download listener. Its two flags make start and
                    // finish each get reported once per listener, even when the SDK repeats the
                    // callback.
                    if (ttDrawFeedAd.getInteractionType() == 4) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            boolean downloadActive;
                            boolean downloadFinished;

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!downloadActive) {
                                    AdEventReporter.reportDownloadStart(adInfo);
                                    downloadActive = true;

                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                // On the first finish the download is reported, and DownloadHelper
                                // gets the package name from adInfo. When adInfo is null, only the
                                // report runs.
                                if (!downloadFinished) {
                                    AdEventReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        DownloadHelper.download(adInfo.packageName, adInfo);
                                    }
                                    downloadFinished = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }

                            @Override
                            public void onIdle() {
                            }
                        });
                    }
                    // The SDK's video view replaces anything already in video_layout, so a
                    // repeated build never stacks two players.
                    ttViewHolder.video_layout.removeAllViews();
                    ttViewHolder.video_layout.addView(videoAdView);
                }
                // The built layout becomes the draw view, and render success is reported right
                // away with width and height 0.
                drawView = view;
                interactionListener.onRenderSuccess(drawView, 0, 0);
            } else {
                if (ttDrawFeedAd != null) {
                    final Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // Default layout: a detail-card layout whose card and panel are moved by
                    // render() and by the close button below.
                    view = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                    drawViewHolder = new DrawVideoAdViewHolder(view);
                    drawViewHolder.video_layout.setVisibility(View.VISIBLE);
                    View videoAdView = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);

                    // The SDK icon fills both the header avatar and the app icon. Without an icon
                    // URL, both show the SDK's ad logo bitmap.
                    if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_head_icon);
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_app_icon);
                    } else {
                        drawViewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                        drawViewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                    }

                    if (ttDrawFeedAd.getVideoCoverImage() != null && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getVideoCoverImage().getImageUrl()).into(drawViewHolder.img_thumb);
                    }

                    drawViewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                    drawViewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());
                    drawViewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                    drawViewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());

                    // Builds a 28 by 16 dp logo drawable for a span appended after the
                    // description. At density 2.75, dpToPx turns 28 dp into 77 px and 16 dp into
                    // 44 px.
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                    drawable.setBounds(0, 0, dpToPx(context, 28), dpToPx(context, 16));
                    //用这个drawable对象代替字符串
                    ImageSpan span = new ImageSpan(drawable);
                    //包装一个字符串的Spannable对象
                    String beforeStr = " ad";
                    SpannableString stringSpan = new SpannableString(beforeStr);
                    // The span covers indices 1 to 3 of " ad", so the letters "ad" are drawn as
                    // the logo and the leading space remains as a gap after the description text.
                    stringSpan.setSpan(span, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    drawViewHolder.tv_desc.append(stringSpan);

                    drawViewHolder.video_layout.removeAllViews();
                    drawViewHolder.video_layout.addView(videoAdView);
                    // The progress bar maximum is the SDK duration times 1000, so a duration of
                    // 15.5 gives 15500.
                    drawViewHolder.pb_ad.setMax((int) (ttDrawFeedAd.getVideoDuration() * 1000));

                    // Close slides the detail card 1000 px left over 300 ms, then brings the panel
                    // ll_ad_detail back to 0. This reverses the card step that render's animation
                    // ends with.
                    drawViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The slide may end after release() has dropped drawViewHolder.
                            final DrawVideoAdViewHolder holder = drawViewHolder;
                            holder.rl_ad_detail_card.animate()
                                    .translationX(-1000)
                                    .setDuration(300)
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            // The panel returns only when the card really reached
                                            // -1000. If the slide stops part-way, the end callback
                                            // leaves the panel where it is.
                                            if (holder.rl_ad_detail_card.getTranslationX() == -1000) {
                                                holder.ll_ad_detail.animate().translationX(0)
                                                        .setDuration(300).start();
                                            }
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {
                                        }
                                    })
                                    .start();
                        }
                    });

                    drawViewHolder.tv_video_ad_action.setSelected(true);
                    // When the button text equals the view_detail string, " >" is appended to both
                    // labels; any other text is shown unchanged.
                    if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                        drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                        drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                    } else {
                        drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                    }

                    // The container, the button and the text label are all click views;
                    // creativeViewList stays empty.
                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(drawViewHolder.layout_container_ad);
                    List<View> creativeViewList = new ArrayList<>();

                    clickViewList.add(drawViewHolder.btn_video_ad_action);
                    clickViewList.add(drawViewHolder.tv_video_ad_action);

                    // Same show and click handling as the compact layout, without the scene-3
                    // slide-in.
                    ttDrawFeedAd.registerViewForInteraction(drawViewHolder.layout_container_ad, clickViewList, creativeViewList, new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            if (interactionListener != null) {
                                interactionListener.onAdShow(null, 0);
                            }
                            AdEventReporter.reportShow(adInfo);
                            AdEventReporter.reportViewable(adInfo);
                            AdCacheStore.getInstance().preloadDrawAdWf(adSlot);

                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            AdEventReporter.reportClick(adInfo);
                            if (interactionListener != null) {
                                interactionListener.onAdClick(view, 0);
                            }
                        }

                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {

                        }
                    });
                    // Same forwarding and play-time reporting as the compact path, with no
                    // countdown on start or pause.
                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                            AdEventReporter.reportError(adInfo.slotId, "tt", 60009,
                                    errorCode + ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            AdEventReporter.reportPlayTime(adInfo, System.currentTimeMillis() - playStartTime);
                            playStartTime = 0;
                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }

                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {

                            AdEventReporter.reportVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }

                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }
                    });

                    // Same once-only download reporting as the compact path.
                    if (ttDrawFeedAd.getInteractionType() == 4) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {
                            boolean downloadActive;
                            boolean downloadFinished;

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!downloadActive) {
                                    AdEventReporter.reportDownloadStart(adInfo);
                                    downloadActive = true;

                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!downloadFinished) {
                                    AdEventReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        DownloadHelper.download(adInfo.packageName, adInfo);
                                    }
                                    downloadFinished = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }

                            @Override
                            public void onIdle() {
                            }
                        });
                    }
                }
                drawView = view;
                interactionListener.onRenderSuccess(drawView, 0, 0);
            }

        } else if ("gdt".equalsIgnoreCase(sourceName) && gdtAd != null) {
            // createGdtView builds and wires everything for gdt; its result becomes the draw view,
            // and success is reported at size 0 by 0.
            drawView = createGdtView(gdtAd);
            interactionListener.onRenderSuccess(drawView, 0, 0);
        } else if ("tt".equalsIgnoreCase(sourceName) && ttExpressAd != null) {
            // Express ads render inside the SDK. Listeners are attached first and render() is
            // called at the end, and the caller hears success or failure through the forwarded
            // callbacks with the SDK's sizes.
            ttExpressAd.setCanInterruptVideoPlay(true);
            // Unlike the feed path, clicks and shows here pass the SDK's view and type through to
            // the caller.
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(view, type);
                    }
                    AdEventReporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, type);
                    }
                    AdEventReporter.reportShow(adInfo);
                    AdEventReporter.reportViewable(adInfo);
                    AdCacheStore.getInstance().preloadDrawAdWf(adSlot);

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(view, msg, code);
                    }

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (interactionListener != null) {
                        interactionListener.onRenderSuccess(view, width, height);
                    }
                }
            });
            // onClickRetry is ignored; the other events follow the same forwarding and reporting
            // as the feed path.
            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }

                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (videoListener != null) {
                        videoListener.onVideoError(errorCode, extraCode);
                    }
                    AdEventReporter.reportError(adInfo.slotId, "tt", 60009,
                            errorCode + ":" + extraCode);
                }

                @Override
                public void onVideoAdStartPlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    AdEventReporter.reportPlayTime(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }

                }

                @Override
                public void onVideoAdComplete() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }

                }

                @Override
                public void onClickRetry() {

                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        videoListener.onProgressUpdate(current, duration);
                    }
                }
            });

            if (ttExpressAd.getInteractionType() == 4) {
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    boolean downloadActive;
                    boolean downloadFinished;

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadActive) {
                            AdEventReporter.reportDownloadStart(adInfo);
                            downloadActive = true;

                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (!downloadFinished) {
                            AdEventReporter.reportDownloadFinish(adInfo);
                            if (adInfo != null) {
                                DownloadHelper.download(adInfo.packageName, adInfo);
                            }
                            downloadFinished = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                    }

                    @Override
                    public void onIdle() {
                    }
                });
            }
            // Called last, so every listener above is in place before rendering begins.
            ttExpressAd.render();

        } else if ("ks".equalsIgnoreCase(sourceName) && ksDrawAd != null) {
            // ks reports render success before its interaction listener is attached. It passes the
            // draw view made for the current activity, with the width from
            // UIUtils.getScreenWidthDp and the height from UIUtils.getHeight. A null listener
            // skips the report.
            if (listener != null) {
                float width = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float height = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());
                listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()),
                        width, height);
            }

            // ks show and click events are forwarded with a null view and type 0, and logged the
            // same way as the other sources.
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {
                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null, 0);
                    }
                    AdEventReporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null, 0);
                    }
                    AdEventReporter.reportShow(adInfo);
                    AdEventReporter.reportViewable(adInfo);
                    AdCacheStore.getInstance().preloadDrawAdWf(adSlot);

                }

                // onVideoPlayError has no parameters, so the fixed value 403 is sent as both codes
                // and reported as "403:403".
                @Override
                public void onVideoPlayError() {
                    if (videoListener != null) {
                        videoListener.onVideoError(403, 403);
                    }
                    AdEventReporter.reportError(adInfo.slotId, "ks", 60009,
                            403 + ":" + 403);
                }

                @Override
                public void onVideoPlayEnd() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    // Same scene-1 countdown as tt, but the label set on each tick is in
                    // ksViewHolder, and any exception from setting it is swallowed.
                    if (scene == 1 && adInfo != null &&
                            adInfo.duration > 0) {
                        if (activeTimer != null) {
                            activeTimer.cancel();
                            activeTimer = null;
                        }
                        remainingTime = (long) adInfo.duration;
                        activeTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // 倒计时更新，millisUntilFinished是剩余时间的毫秒数
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        ksViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        activeTimer.start(); // 启动计时器
                    }
                }

                @Override
                public void onVideoPlayPause() {
                    AdEventReporter.reportPlayTime(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    if (activeTimer != null) {
                        activeTimer.cancel(); // 取消计时器
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    // ks resume restarts the countdown from remainingTime, only in scene 1 and
                    // only while time is left. With 12,000 ms remaining, a fresh 12,000 ms timer
                    // starts.
                    if (scene == 1 && adInfo != null &&
                            remainingTime > 0) {
                        if (activeTimer != null) {
                            activeTimer.cancel();
                            activeTimer = null;
                        }
                        activeTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // 倒计时更新，millisUntilFinished是剩余时间的毫秒数
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        ksViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        activeTimer.start(); // 启动计时器
                    }
                }
            });
        }
    }

    /**
     * Builds the gdt layout, binds the ad's views, video and status events, and returns the root
     * view; it returns null only for a null ad. The holder is kept in a field so later callbacks
     * can update its labels.
     */
    private View createGdtView(NativeUnifiedADData gdtAd) {
        if (gdtAd == null) {
            return null;
        }

        final Context context = AdUnionTool.getAdTool().getContext();
        final View view = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(view);

        // Everything from the scene layout to bindAdToView sits in one try. If any step throws,
        // the rest of that block is skipped and the view is returned unbound, but the media and
        // event listeners below are still attached.
        try {
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }

            // Scene 1 forces the info bar visible and adds the reward text. Scene 3 hid the bar
            // just above, and every scene other than 1 gets the title as description and no
            // countdown.
            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                if (adInfo != null && adInfo.duration > 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                }
                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(gdtAd.getTitle());
            }

            List<View> clickableViews = new ArrayList<>();
            List<View> creativeViews = new ArrayList<>();

            // Scene 0 swaps the info bar for the app detail card. Only the app icon, as creative,
            // and the action label, as clickable, go to bindAdToView in this case.
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                String appName = "";
                if (gdtAd.getAppMiitInfo() != null) {
                    appName = gdtAd.getAppMiitInfo().getAppName();
                }
                // The app name comes from getAppMiitInfo first and falls back to adInfo.appName
                // when that is missing or empty.
                if (TextUtils.isEmpty(appName) && adInfo != null) {
                    appName = adInfo.appName;
                }
                gdtViewHolder.tv_app_name.setText(appName);
                gdtViewHolder.tv_app_desc.setText(gdtAd.getTitle());
                gdtViewHolder.tv_video_ad_action.setText(gdtAd.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);

                creativeViews.add(gdtViewHolder.iv_app_icon);
                clickableViews.add(gdtViewHolder.tv_video_ad_action);

                Glide.with(context).load(gdtAd.getIconUrl()).into(gdtViewHolder.iv_app_icon);
                // The close button only hides the card; nothing is reported.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });

            } else {
                // Every scene but 0 uses the title row and action button. The icon URL is copied
                // into adInfo, the same object the download dialog receives.
                gdtViewHolder.ad_title.setText(gdtAd.getTitle());
                gdtViewHolder.ad_action.setText(gdtAd.isAppAd() ? R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                adInfo.iconUrl = gdtAd.getIconUrl();

                // Non-app ads give the title row to the SDK as a creative view. App ads keep it
                // out and confirm through the dialog, whose download button clicks layoutAction,
                // the clickable view added afterwards.
                if (!gdtAd.isAppAd()) {
                    creativeViews.add(gdtViewHolder.layoutTitle);
                } else {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onDownload() {
                                    gdtViewHolder.layoutAction.performClick();
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }

                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }
                            }, adInfo);
                            // For gdt, onTitleClick receives the ad pattern type.
                            if (customItemClickListener != null) {
                                customItemClickListener.onTitleClick(gdtAd.getAdPatternType());
                            }
                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed() && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    });
                }
                clickableViews.add(gdtViewHolder.layoutAction);
            }

            // Binds the ad to the root container with the clickable and creative lists built for
            // the current scene.
            gdtAd.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickableViews, creativeViews);
        } catch (Exception e) {
        }

        // Pattern type 2 is the only case that gets a media view; for other types no media
        // listener is attached.
        if (gdtAd.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();//构建
            builder.setAutoPlayPolicy(1);//设置
            builder.setAutoPlayMuted(false);//自动播放时视频是否静音
            builder.setDetailPageMuted(true);//视频详情页是否静音
            builder.setNeedProgressBar(false);//展示进度条
            VideoOption option = builder.build();
            // Video events mirror the tt paths. Load, start, pause, resume and complete are
            // forwarded, play time is reported on pause, and scene 1 drives the countdown in
            // gdtViewHolder.
            gdtAd.bindMediaView(gdtViewHolder.video_layout, option, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {
                }

                @Override
                public void onVideoLoading() {
                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                    if (scene == 1 && adInfo != null &&
                            adInfo.duration > 0) {
                        if (activeTimer != null) {
                            activeTimer.cancel();
                            activeTimer = null;
                        }
                        remainingTime = (long) adInfo.duration;
                        activeTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // 倒计时更新，millisUntilFinished是剩余时间的毫秒数
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        activeTimer.start(); // 启动计时器
                    }
                }

                @Override
                public void onVideoPause() {
                    AdEventReporter.reportPlayTime(adInfo, System.currentTimeMillis() - playStartTime);
                    playStartTime = 0;
                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                    if (activeTimer != null) {
                        activeTimer.cancel(); // 取消计时器
                    }
                }

                @Override
                public void onVideoResume() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                    // Resume always cancels the old timer and restarts from remainingTime when
                    // time is left. There is no scene check, but remainingTime only becomes
                    // positive after a scene-1 start, so other scenes start nothing.
                    if (activeTimer != null) {
                        activeTimer.cancel();
                        activeTimer = null;
                    }
                    if (remainingTime > 0) {
                        activeTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // 倒计时更新，millisUntilFinished是剩余时间的毫秒数
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText(millisUntilFinished / 1000 + "s");
                                    }
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onFinish() {
                            }
                        };
                        activeTimer.start(); // 启动计时器
                    }
                }

                @Override
                public void onVideoCompleted() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                    // Completion sets the label to "0s", whatever the timer last showed.
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }

                @Override
                public void onVideoError(AdError adError) {
                    if (videoListener != null) {
                        // gdt supplies one error code, so it fills both code arguments. The report
                        // message pairs code and message, so code 5 with message "x" gives "5:x".
                        videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }
                    AdEventReporter.reportError(adInfo.slotId, "gdt", 60009,
                            adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

                @Override
                public void onVideoClicked() {
                }

                @Override
                public void onVideoStop() {
                }
            });
        }

        // Exposure, click, error and status events. gdt clicks are reported only through
        // onADClicked.
        gdtAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(null, 0);
                }

                // The holder is read at event time, so a null holder skips the slide-in. Show,
                // viewable and preload are logged before that check, so they happen either way.
                RelativeLayout infoContainer = gdtViewHolder != null ? gdtViewHolder.adInfoContainer : null;
                AdEventReporter.reportShow(adInfo);
                AdEventReporter.reportViewable(adInfo);
                AdCacheStore.getInstance().preloadDrawAdWf(adSlot);
                if (infoContainer != null) {
                    try {
                        // Same 3000 ms plus 500 ms delayed slide-in as the tt compact layout.
                        if (scene == 3) {
                            infoContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (null != infoContainer) {
                                        TranslateAnimation slideUp = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                                                Animation.RELATIVE_TO_SELF, 0.0f);
                                        slideUp.setDuration(400);
                                        infoContainer.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                infoContainer.setVisibility(View.VISIBLE);
                                                infoContainer.startAnimation(slideUp);
                                            }
                                        }, 500);
                                    }

                                }
                            }, 3000);
                        }
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onADClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                AdEventReporter.reportClick(adInfo);
            }

            @Override
            public void onADError(AdError adError) {
                // gdt ad errors reach the caller as render failures with no view.
                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            // Keeps both action labels in step with the app's download or install state whenever
            // the SDK reports a change. Any exception, such as from a null holder, is swallowed.
            @Override
            public void onADStatusChanged() {
                try {
                    if (!gdtAd.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                    } else {
                        switch (gdtAd.getAppStatus()) {
                            case 0:  // 应用未安装
                                gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                                break;
                            case 1:  // 应用已安装
                                gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                                break;
                            case 8:  // 应用下载完成
                                gdtViewHolder.ad_action.setText("安装");
                                gdtViewHolder.tv_video_ad_action.setText("安装");
                                break;
                            case 4:  // 应用下载中, 可通过gdtAd.getProgress()获取进度
                                gdtViewHolder.ad_action.setText("下载" + gdtAd.getProgress() + "%");
                                gdtViewHolder.tv_video_ad_action.setText("下载" + gdtAd.getProgress() + "%");
                                break;
                            case 16:  // 下载失败，重新下载
                                gdtViewHolder.ad_action.setText("下载失败，重新下载");
                                gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                                break;
                            // Status 32 shows the download label again, and any status not listed
                            // here shows the landing label.
                            case 32:
                                gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                                break;
                            default:
                                gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                                gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                                break;
                        }
                    }
                } catch (Exception e) {

                }
            }
        });
        return view;
    }

    /**
     * Express constructor: sourceName stays "tt" and scene stays 0. The SDK renders the ad when
     * setInteractionListener runs.
     */
    public UnionDrawVideoAdImpl(TTNativeExpressAd ttAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.ttExpressAd = ttAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * Feed constructor: the scene is read from the slot, so adSlot is dereferenced here, unlike in
     * the other constructors.
     */
    public UnionDrawVideoAdImpl(TTDrawFeedAd ttAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.ttDrawFeedAd = ttAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        this.scene = adSlot.getScene();
    }

    /**
     * ks constructor: the scene is passed in rather than read from the slot.
     */
    public UnionDrawVideoAdImpl(KsDrawAd ksAd, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        this.sourceName = "ks";
        this.ksDrawAd = ksAd;
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * adx constructor: sourceName becomes "adx", and scene stays 0, which the adx paths never
     * read.
     */
    public UnionDrawVideoAdImpl(LiquidDrawVideoAd liquidDrawVideoAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.sourceName = "adx";
        this.adxDrawAd = liquidDrawVideoAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * gdt constructor: the scene passed in decides which layout createGdtView builds.
     */
    public UnionDrawVideoAdImpl(NativeUnifiedADData gdtAd, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        this.sourceName = "gdt";
        this.gdtAd = gdtAd;
        this.adInfo = adInfo;
        this.scene = scene;
        this.adSlot = adSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Converts dp to pixels with the display density, rounding to nearest by adding 0.5 before
     * truncating. 15 dp at density 1.5 is 22.5, plus 0.5 gives 23.
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * adx reads the id from its own ad, and the other three sources read adInfo.id. Without
     * adInfo, or for an unknown source, the result is "".
     */
    @Override
    public String getId() {
        if ("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null) {
            return adxDrawAd.getId();
        }
        if (("tt".equalsIgnoreCase(sourceName) && adInfo != null) ||
                ("ks".equalsIgnoreCase(sourceName) && adInfo != null) ||
                ("gdt".equalsIgnoreCase(sourceName) && adInfo != null)) {
            return adInfo.id;
        }
        return "";
    }

    /**
     * Returns the source stored in adInfo, or null without one. getSource below returns the
     * sourceName tag instead.
     */
    @Override
    public String source() {
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }

    /**
     * The cpm string as stored; "0" when there is no adInfo.
     */
    @Override
    public String getCpm() {
        if (adInfo != null) {
            return adInfo.cpm;
        }
        return "0";
    }

    /**
     * -1 marks missing adInfo.
     */
    @Override
    public int getProType() {
        if (adInfo == null) {
            return -1;
        } else {
            return adInfo.proType;
        }
    }

    /**
     * Releases the SDK objects for gdt and the tt feed only. release handles adx and tt express
     * and also clears listeners, views and the timer.
     */
    @Override
    public void destroy() {
        if (gdtAd != null) {
            gdtAd.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }
    }

    /**
     * "" when there is no adInfo.
     */
    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        } else {
            return adInfo.wfSort;
        }
    }

    /**
     * An ad is valid for adInfo.validMillis when that is positive, else for 20 minutes (1,200,000
     * ms). With validMillis at 300,000, an ad created 301 s ago is no longer valid.
     */
    @Override
    public boolean isValid() {
        long validMillis = 20 * 60 * 1000;
        if (adInfo != null && adInfo.validMillis > 0) {
            validMillis = adInfo.validMillis;
        }
        return (System.currentTimeMillis() - createTime) < validMillis;
    }

    /**
     * Age in whole seconds as a string: 125,400 ms since creation gives "125".
     */
    @Override
    public String getCacheTime() {
        return (System.currentTimeMillis() - createTime) / 1000 + "";
    }

    /**
     * Same source pattern as getId: adx asks its ad, the others read adInfo.title, and "" is the
     * fallback.
     */
    @Override
    public String getTitle() {
        if ("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null) {
            return adxDrawAd.getTitle();
        }
        if (("tt".equalsIgnoreCase(sourceName) && adInfo != null) ||
                ("ks".equalsIgnoreCase(sourceName) && adInfo != null) ||
                ("gdt".equalsIgnoreCase(sourceName) && adInfo != null)) {
            return adInfo.title;
        }
        return "";
    }

    /**
     * adx and express views come from their SDK objects. tt feed and gdt return the view built by
     * setInteractionListener, so they return null until that has run. ks asks for its view with
     * the current activity on each call.
     */
    @Override
    public View getDrawView() {
        if ("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null) {
            return adxDrawAd.getView();
        }

        if ("tt".equalsIgnoreCase(sourceName) && ttDrawFeedAd != null) {
            return drawView;
        }
        if ("tt".equalsIgnoreCase(sourceName) && ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        }
        if ("ks".equalsIgnoreCase(sourceName) && ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }
        if ("gdt".equalsIgnoreCase(sourceName) && gdtAd != null) {
            return drawView;
        }
        return null;
    }

    /**
     * The tag set by the constructor, unlike source(), which reads adInfo.
     */
    @Override
    public String getSource() {
        return sourceName;
    }

    /**
     * adx reports its own duration. The other sources convert adInfo.duration from milliseconds to
     * seconds, so a stored 15000 returns 15. Returns 0 when neither applies.
     */
    @Override
    public double getVideoDuration() {
        if ("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null) {
            return adxDrawAd.getDuration();
        }
        if (("tt".equalsIgnoreCase(sourceName) && adInfo != null) ||
                ("ks".equalsIgnoreCase(sourceName) && adInfo != null) ||
                ("gdt".equalsIgnoreCase(sourceName) && adInfo != null)) {
            return adInfo.duration / 1000;
        }
        return 0;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * Replaces the stored info. Callbacks already wired read the field, so they report with the
     * new object from then on.
     */
    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    /**
     * Tears down in one call. It calls SDK destroy for adx and express, drops the feed and ks
     * references, clears the holders and view, stops the animator and the shared timer, and nulls
     * all three listeners.
     */
    @Override
    public void release() {
        if (adxDrawAd != null) {
            adxDrawAd.destroy();
            adxDrawAd = null;
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }
        if (ksDrawAd != null) {
            ksDrawAd = null;
        }

        // Later callbacks that read these holders see null. The close and animator handlers keep
        // their own holder copies for that reason.
        drawViewHolder = null;
        gdtViewHolder = null;
        drawView = null;
        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }
        // Cancels the static timer even when another instance started it.
        if (activeTimer != null) {
            activeTimer.cancel();
            activeTimer = null;
        }
        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }

    /**
     * adx playback starts through a task posted to the main looper. The default tt layout replays
     * its detail-card animation. Other sources do nothing here.
     */
    @Override
    public void render() {
        if ("adx".equalsIgnoreCase(sourceName) && adxDrawAd != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    adxDrawAd.startVideo();
                }
            });
        }

        if ("tt".equalsIgnoreCase(sourceName) && ttDrawFeedAd != null) {
            // Only the default tt layout has the detail card, so scenes 1 to 3 skip this.
            if (scene != 1 && scene != 2 && scene != 3) {
                if (detailAnimator != null) {
                    detailAnimator.cancel();
                    detailAnimator = null;
                }
                // Resets to the starting state: button hidden and unselected, card hidden and
                // moved 1000 px left, panel at 0. Each render therefore replays the sequence from
                // the start, even after a close tap.
                drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
                drawViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                drawViewHolder.rl_ad_detail_card.setTranslationX(-1000);
                drawViewHolder.rl_ad_detail_card.clearAnimation();
                drawViewHolder.ll_ad_detail.setTranslationX(0);
                drawViewHolder.ll_ad_detail.clearAnimation();
                drawViewHolder.btn_video_ad_action.setSelected(false);

                // Loads the animator from resources with AdTool's context and targets the panel.
                // drawViewHolder must already exist, so setInteractionListener has to run before
                // render.
                detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(),
                        R.animator.draw_video_detail_anim);
                detailAnimator.setTarget(drawViewHolder.ll_ad_detail);
                // The callbacks below run later, after release() may have dropped drawViewHolder,
                // so they keep the holder of this render.
                final DrawVideoAdViewHolder holder = drawViewHolder;
                // When the animation starts, two Handler posts on the current thread show the
                // action button at 3000 ms and select it at 5000 ms. When it ends, the card
                // becomes visible and slides from -1000 to 0 over 300 ms.
                detailAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.btn_video_ad_action.setVisibility(View.VISIBLE);
                            }
                        }, 3000);
                        (new Handler()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                holder.btn_video_ad_action.setSelected(true);

                            }
                        }, 5000);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        holder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                        holder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                // Started after the listener is attached, so the start callback reaches it.
                detailAnimator.start();
            }
        }
    }

    /**
     * Only gdt gets a resume call; other sources ignore it.
     */
    @Override
    public void resume() {
        if (gdtAd != null) {
            gdtAd.resume();
        }
    }

    /**
     * Stored only. Every video callback reads this field when it fires, so it can be set before or
     * after setInteractionListener.
     */
    @Override
    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    /**
     * Read only by the title-tap dialog paths of the tt compact layout and of gdt scenes other
     * than 0.
     */
    @Override
    public void setCustomItemClickListener(CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }
}
