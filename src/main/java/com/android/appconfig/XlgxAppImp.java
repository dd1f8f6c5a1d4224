/*
 * Supplies one fixed app configuration through the iAppConfig interface, with no fields and no
 * shared state, so every getter can be called in any order and any number of times. String
 * settings are rebuilt on each call by StringFog.decrypt from a pair of byte arrays. Ad slot ids
 * are int constants that match the tags in the class comment. The three agreement URLs append the
 * current channel name, and two getters return null instead of a string.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

/**
 *
 * @defSplash: 10793100
 * @hotSplash: 10793101
 * @rewardAd: 10792100
 * @insertAd: 10796100
 * @FullScreen: 10792102
 * @bannerAd: 10798100
 * @ImgAd: 10794000
 *
 */
public class XlgxAppImp implements iAppConfig {

    @Override
    public String getpackageName() {
        // Nothing is cached, so every call runs decrypt again; keep the result if it is needed
        // often.
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});

    }

    @Override
    public String getWXID() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getSSPSKEY() {
        // Returns null, while getMQGroupId returns an empty string, so a caller that calls a
        // method on this result gets a NullPointerException.
        return null;
    }

    @Override
    public String getSlsProject() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getTTKEY() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /** 金币广告与获取结果广告一样的id */
    @Override
    public int getAnswerSlotId() {
        return 10792100;
    }

    @Override
    public int getRewardSlotId() {
        // Same value as getAnswerSlotId and the rewardAd tag; changing only one of them makes the
        // two ad kinds use different slots.
        return 10792100;
    }

    @Override
    public int getSplashSlotId() {
        return 10793100;
    }

    @Override
    public int getForceAnswerSlotId() {
        // Shares 10792102 with getFullScreenSlotId, which the FullScreen tag also lists.
        return 10792102;
    }

    @Override
    public int getFullScreenSlotId() {
        return 10792102;
    }

    @Override
    public int getBannerSlotId() {
        return 10798100;
    }

    @Override
    public int getImgSlotId() {
        return 10794000;
    }

    @Override
    public int getHotSplashSlotId() {
        return 10793101;
    }

    @Override
    public String getKSKEY() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getGDT() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public int getInsertSlotId() {
        return 10796100;
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getMQGroupId() {
        return "";
    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getUrlPrivacy() {
        // The + always yields a non-null String, even if decrypt returned null; a null channel
        // name is appended as the text null.
        return StringFog.decrypt(new byte[]{},
                new byte[]{})
                + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{})
                + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{})
                + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getZFBAppid() {
        // Like getSSPSKEY, returns null rather than an empty string, so callers must check before
        // use.
        return null;
    }
}
