/*
 * Wraps one loaded splash ad from one of several ad platforms behind UnionSplashAd, keyed by a
 * platform string such as "tt", "gdt", "ks" or "adx". A constructor or setter stores that
 * platform's ad object and its AdInfo. render then takes the branch whose platform matches and
 * whose ad is present, clears the target ViewGroup, shows the ad there, and wires listeners that
 * report events and forward them to the app's InteractionListener. isValid and getCacheTime both
 * measure age from createTime, and the getters fall back to defaults when no AdInfo is set.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.SmbLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.PkgInstallUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.noah.api.SplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;

import java.util.concurrent.atomic.AtomicInteger;

public final class SplashAdImpl implements UnionSplashAd {
    /**
     * render reads only the ad field that matches platform; the others stay null unless something
     * assigns them.
     */
    private CSJSplashAd ttSplashAd;
    private KsSplashScreenAd ksSplashAd;
    private SplashAD gdtSplashAd;
    private com.baidu.mobads.sdk.api.SplashAd bdSplashAd;
    /**
     * Public and without a setter, so the "smb" ad is assigned to this field directly from outside
     * the class.
     */
    public WindSplashAD smbSplashAd;
    private SplashAd noahSplashAd;
    private View vivoSplashView;

    /**
     * For tt and adx this is copied into their listener objects at render time; for ks it is read
     * again at each callback.
     */
    private InteractionListener interactionListener;

    private LiquidSplashAd liquidSplashAd;

    private String platform;
    /**
     * Package-private so that CsjSplashListener and TtDownloadListener can read it; null until set
     * when the String constructor is used.
     */
    AdInfo adInfo;

    private static AtomicInteger adCounter = new AtomicInteger(0);
    private static AtomicInteger instanceCounter = new AtomicInteger(0);

    /**
     * Construction time in wall-clock milliseconds, the base for isValid's age check and
     * getCacheTime.
     */
    private long createTime = 0;

    /**
     * Sets only the platform. The ad object and AdInfo must then come from setSplashAd (gdt),
     * setBdSplashAd (ssp), setNoahSplashAd (noah) or the smbSplashAd field before render can show
     * anything.
     */
    public SplashAdImpl(String platform) {
        createTime = System.currentTimeMillis();
        this.adInfo = null;
        this.platform = platform;
    }

    //渲染一个开屏广告，渲染成功返回true,失败返回false
    @Override
    public final boolean render(ViewGroup group) {
        // A null container returns false before anything is reported.
        if (group == null) {
            return false;
        }

        // The adx branch is checked first and, unlike the others, sends no render report.
        if ("adx".equalsIgnoreCase(platform) && liquidSplashAd != null) {
            // The listener is captured here, so setInteractionListener must run before render for
            // this ad to see it.
            InteractionListener listener = interactionListener;
            if (liquidSplashAd != null) {
                liquidSplashAd.setInteractionListener(new LiquidInteractionAdapter(this, listener));
            }
            // Clearing first leaves the splash as the group's only child, even when render runs
            // again on the same group.
            group.removeAllViews();
            group.addView(liquidSplashAd.getView());
            return true;
        }

        if ("tt".equalsIgnoreCase(platform) && ttSplashAd != null) {
            AdEventReporter.reportRender(adInfo);

            CSJSplashAd ad = ttSplashAd;
            // Captured as in the adx branch: a listener set after render never reaches this
            // CsjSplashListener.
            InteractionListener listener = interactionListener;
            if (ad != null) {
                ad.setSplashAdListener(new CsjSplashListener(this, listener));
                // 4: download-type ad
                if (ad.getInteractionType() == 4) {
                    ad.setDownloadListener(new TtDownloadListener(this));
                }
            }
            group.removeAllViews();
            group.addView(ttSplashAd.getSplashView());
            return true;
        } else if ("gdt".equalsIgnoreCase(platform) && gdtSplashAd != null) {
            // Each remaining branch reports a render, clears the group, and then lets the
            // platform's own show call add its view.
            AdEventReporter.reportRender(adInfo);

            group.removeAllViews();
            GdtAdLoader.show(group, gdtSplashAd, adInfo);
            return true;
        } else if ("ssp".equalsIgnoreCase(platform) && bdSplashAd != null) {
            AdEventReporter.reportRender(adInfo);

            group.removeAllViews();
            bdSplashAd.show(group);
            return true;
        } else if ("smb".equalsIgnoreCase(platform) && smbSplashAd != null) {
            AdEventReporter.reportRender(adInfo);
            group.removeAllViews();
            SmbLoader.show(smbSplashAd, group);
            return true;
        } else if ("ks".equalsIgnoreCase(platform) && ksSplashAd != null) {
            AdEventReporter.reportRender(adInfo);
            group.removeAllViews();
            // The view is built against the activity that UnionActivityUtils reports as current.
            View ksSplashView = ksSplashAd.getView(UnionActivityUtils.getInstance().getCurrentActivity(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdEventReporter.reportClick(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null);
                    }
                }

                @Override
                public void onAdShowError(int code, String msg) {
                    AdEventReporter.reportShowError(adInfo.placeId, "ks", code, msg);
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                    }
                }

                @Override
                public void onAdShowStart() {
                    AdEventReporter.reportShow(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null);
                    }
                }

                @Override
                public void onAdShowEnd() {
                    // The natural end is reported as a close and reaches the app as onAdTimeOver,
                    // as on the tt close path.
                    AdEventReporter.reportClose(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdTimeOver();
                    }
                }

                @Override
                public void onSkippedAd() {
                    AdEventReporter.reportSkip(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }
            });
            // MATCH_PARENT in both directions makes the ks view fill the group.
            ksSplashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            group.addView(ksSplashView);
            return true;
        } else if ("noah".equalsIgnoreCase(platform) && noahSplashAd != null) {
            AdEventReporter.reportRender(adInfo);

            group.removeAllViews();
            SplashAd ad = noahSplashAd;
            if (ad != null) {
                ad.showSplashAd(group);
            }
            return true;
        }

        // Reached when the platform is unknown or its ad object is null, for example a "gdt"
        // instance whose setSplashAd was never called.
        return false;
    }

    @Override
    public View getVivoSplashView() {
        return vivoSplashView;
    }

    /**
     * 判断缓存广告是否仍有效
     */
    @Override
    public boolean isValid() {
        // The default lifetime is 600000 ms (ten minutes); a positive adInfo.validMillis replaces
        // it. For example, validMillis 300000 makes the ad invalid 300000 ms after construction,
        // while validMillis 0 keeps the default.
        long validTime = 600000;
        if(adInfo != null && adInfo.validMillis > 0){
            validTime = adInfo.validMillis;
        }
        if (System.currentTimeMillis() - createTime >= validTime) {
            return false;
        }

        // After the age check, the platform's own readiness check decides. tt and adx have no such
        // check here, and a platform whose ad is null falls through to true.
        if ("gdt".equals(this.platform)) {
            if (gdtSplashAd != null) {
                return gdtSplashAd.isValid();
            }
        }

        if ("ssp".equals(platform)) {
            if (bdSplashAd != null) {
                return bdSplashAd.isReady();
            }
        }

        if ("noah".equals(platform)) {
            if (noahSplashAd != null) {
                return noahSplashAd.isValid();
            }
        }

        if ("smb".equals(platform)) {
            if (smbSplashAd != null) {
                return smbSplashAd.isReady();
            }
        }

        if ("ks".equals(platform)) {
            if (ksSplashAd != null) {
                return ksSplashAd.isAdEnable();
            }
        }

        return true;
    }

    /**
     * 广告来源平台
     */
    @Override
    public String source() {
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }

    /**
     * 广告优先级
     */
    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        }
        return adInfo.wfSort;
    }

    /**
     * 下载apk的包名
     */
    @Override
    public String getPkgName() {
        if (adInfo != null) {
            // The package name is returned only when PkgInstallUtils accepts it for this source;
            // otherwise the result is null, as it is with no AdInfo.
            if (PkgInstallUtils.isMatchPkgName(adInfo.packageName, adInfo.source)) {
                return adInfo.packageName;
            }
        }

        return null;
    }

    @Override
    public String getCpm() {
        if (adInfo != null) {
            return adInfo.cpm;
        } else {
            // Without AdInfo the cpm is the string "0", not null.
            return "0";
        }
    }

    @Override
    public String getId() {
        if (adInfo != null) {
            return adInfo.id;
        } else {
            return "";
        }
    }

    /**
     * 获取缓存时间
     */
    @Override
    public String getCacheTime() {
        // Integer division truncates to whole seconds, so an age of 2500 ms gives "2".
        return "" + (System.currentTimeMillis() - createTime) / 1000;
    }

    @Override
    public final CSJSplashAd getTTSplashAd() {
        return ttSplashAd;
    }

    @Override
    public final void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public final void setSplashAd(SplashAD splashAd) {
        this.gdtSplashAd = splashAd;
    }

    @Override
    public final SplashAD getSplashAD() {
        return gdtSplashAd;
    }

    @Override
    public final void setVivoSplashAdView(View view) {
        vivoSplashView = view;
    }

    @Override
    public final com.baidu.mobads.sdk.api.SplashAd getBdSplashAd() {
        return bdSplashAd;
    }

    @Override
    public final void setBdSplashAd(com.baidu.mobads.sdk.api.SplashAd bdSplashAd) {
        this.bdSplashAd = bdSplashAd;
    }

    @Override
    public final void setNoahSplashAd(SplashAd ad) {
        noahSplashAd = ad;
    }

    @Override
    public final SplashAd getNoahSplashAd() {
        return noahSplashAd;
    }

    @Override
    public final void setAdInfo(final AdInfo adInfo) {
        // Replacing adInfo after render also changes what CsjSplashListener and TtDownloadListener
        // report, because they read splashAd.adInfo at each callback.
        this.adInfo = adInfo;
    }

    @Override
    public final AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public final InteractionListener getInteractionListener() {
        return interactionListener;
    }


    @Override
    public final KsSplashScreenAd getKsSplashAd() {
        return ksSplashAd;
    }

    /**
     * This is the only place in the class that assigns ksSplashAd, so a ks ad can be rendered only
     * through this constructor.
     */
    public SplashAdImpl(KsSplashScreenAd ksSplashAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();

        this.platform = "ks";
        this.ksSplashAd = ksSplashAd;
        this.adInfo = adInfo;
    }

    /**
     * Sets the platform to "adx" so render() shows the adx's own splash ad.
     */
    public SplashAdImpl(LiquidSplashAd liquidSplashAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();

        this.platform = "adx";
        this.liquidSplashAd = liquidSplashAd;
        this.adInfo = adInfo;
    }

    /**
     * When this ad is rendered, it gets a CsjSplashListener and, for interaction type 4, a
     * TtDownloadListener as well.
     */
    public SplashAdImpl(CSJSplashAd splashAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();

        this.platform = "tt";
        this.ttSplashAd = splashAd;
        this.adInfo = adInfo;
    }
}
