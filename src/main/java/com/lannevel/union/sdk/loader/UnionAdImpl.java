package com.lannevel.union.sdk.loader;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.sdk.UnionBannerAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.noah.api.NativeAd;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.Collections;

/**
 * A loaded banner, interstitial or feed ad of any network: the network's ad object and its record. Like
 * SplashAdImpl it is valid for its record's valid time (ten minutes when none) while the network still has it ready.
 */
final class UnionAdImpl implements UnionBannerAd, UnionInteractionAd, UnionFeedAd {
    final Object ad;
    private final AdInfo adInfo;
    private final long createTime = System.currentTimeMillis();

    UnionAdImpl(Object ad, AdInfo adInfo) {
        this.ad = ad;
        this.adInfo = adInfo;
    }

    /**
     * A banner or feed ad in the group, in place of what it held. The gdt banner's show and click are reported by its
     * load listener; the other networks report theirs to Reports.
     */
    @Override
    public boolean render(ViewGroup group) {
        if (group == null) {
            return false;
        }
        group.removeAllViews();
        // A tt template (banner) ad goes into the group once rendered.
        if (ad instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) ad).setExpressInteractionListener(new Reports(group));
            ((TTNativeExpressAd) ad).render();
        } else if (ad instanceof UnifiedBannerView) {
            group.addView((UnifiedBannerView) ad);
        } else if (ad instanceof TTFeedAd) {
            View view = ((TTFeedAd) ad).getAdView();
            ((TTFeedAd) ad).registerViewForInteraction(group, Collections.singletonList(view), Collections.<View>emptyList(), new Reports(group));
            group.addView(view);
        } else if (ad instanceof KsFeedAd) {
            ((KsFeedAd) ad).setAdInteractionListener(new Reports(group));
            group.addView(((KsFeedAd) ad).getFeedView(group.getContext()));
        } else if (ad instanceof NativeUnifiedADData) {
            // The gdt native ad is bound to a frame of ours holding its video.
            NativeUnifiedADData data = (NativeUnifiedADData) ad;
            FrameLayout frame = new FrameLayout(group.getContext());
            data.setNativeAdEventListener(new Reports(group));
            data.bindAdToView(group.getContext(), frame, null, Collections.<View>singletonList(frame), null);
            data.bindMediaView(frame, new VideoOption.Builder().build(), null);
            group.addView(frame);
        } else if (ad instanceof NativeResponse) {
            View view = ((NativeResponse) ad).getAdView();
            ((NativeResponse) ad).registerViewForInteraction(view, Collections.singletonList(view), new Reports(group));
            group.addView(view);
        } else if (ad instanceof NativeAd) {
            View view = ((NativeAd) ad).getAdView();
            ((NativeAd) ad).registerViewForInteraction(view, Collections.singletonList(view), new Reports(group));
            group.addView(view);
        } else {
            return false;
        }
        return true;
    }

    /** An interstitial over the current activity; gdt's and ssp's report through their load listeners. */
    @Override
    public boolean show() {
        if (ad instanceof TTNativeExpressAd) {
            ((TTNativeExpressAd) ad).setExpressInteractionListener(new Reports(null));
            ((TTNativeExpressAd) ad).render();
        } else if (ad instanceof UnifiedInterstitialAD) {
            ((UnifiedInterstitialAD) ad).show();
        } else if (ad instanceof ExpressInterstitialAd) {
            ((ExpressInterstitialAd) ad).show();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean isValid() {
        long validTime = adInfo.validMillis > 0 ? adInfo.validMillis : 600000;
        if (System.currentTimeMillis() - createTime >= validTime) {
            return false;
        }
        if (ad instanceof UnifiedInterstitialAD) {
            return ((UnifiedInterstitialAD) ad).isValid();
        }
        if (ad instanceof ExpressInterstitialAd) {
            return ((ExpressInterstitialAd) ad).isReady();
        }
        return true;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * The network ad's own show, click and close reported with the ad's record. A rendered tt template ad goes into
     * the group, or with none (an interstitial) shows over the current activity.
     */
    private final class Reports implements TTNativeExpressAd.AdInteractionListener, TTNativeAd.AdInteractionListener,
            KsFeedAd.AdInteractionListener, NativeADEventListener, NativeResponse.AdInteractionListener,
            NativeAd.InteractionListener {
        private final ViewGroup group;

        Reports(ViewGroup group) {
            this.group = group;
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            if (group != null) {
                group.addView(view);
            } else {
                ((TTNativeExpressAd) ad).showInteractionExpressAd(UnionActivityUtils.getInstance().getCurrentActivity());
            }
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
        }

        @Override
        public void onAdShow(View view, int type) {
            AdEventReporter.reportShow(adInfo);
        }

        @Override
        public void onAdClicked(View view, int type) {
            AdEventReporter.reportClick(adInfo);
        }

        @Override
        public void onAdDismiss() {
            AdEventReporter.reportClose(adInfo);
        }

        @Override
        public void onAdShow(TTNativeAd ttNativeAd) {
            AdEventReporter.reportShow(adInfo);
        }

        @Override
        public void onAdClicked(View view, TTNativeAd ttNativeAd) {
            AdEventReporter.reportClick(adInfo);
        }

        @Override
        public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
            AdEventReporter.reportClick(adInfo);
        }

        @Override
        public void onAdShow() {
            AdEventReporter.reportShow(adInfo);
        }

        @Override
        public void onAdClicked() {
            AdEventReporter.reportClick(adInfo);
        }

        @Override
        public void onADExposed() {
            AdEventReporter.reportShow(adInfo);
        }

        @Override
        public void onADClicked() {
            AdEventReporter.reportClick(adInfo);
        }

        @Override
        public void onAdClick() {
            AdEventReporter.reportClick(adInfo);
        }

        @Override
        public void onAdShown() {
            AdEventReporter.reportShow(adInfo);
        }

        @Override
        public void onADError(AdError error) {
        }

        @Override
        public void onADStatusChanged() {
        }
    }
}
