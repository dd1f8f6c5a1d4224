/*
 * Implements the same iAppConfig contract as the other config class here, with its own slot ids
 * beginning 843 that match the tags in the class comment. It is stateless, so getters can be
 * called in any order. Each string getter runs StringFog.decrypt on two byte arrays when called,
 * slot getters return int constants, and URL getters add the channel name from
 * UnityInteractHelper. Unlike that class, getKSKEY and getGDT return an empty literal instead of
 * decoding.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

/**
 *
 * @defSplash: 8433100
 * @hotSplash: 8433101
 * @rewardAd: 8432100
 * @insertAd: 8436100
 * @FullScreen: 8432102
 * @bannerAd: 8438100
 * @ImgAd: 8434000
 *
 */
public class YqljyAppImp implements iAppConfig {

    @Override
    public String getpackageName() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});

    }

    @Override
    public String getWXID() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public String getSSPSKEY() {
        // Returns null, while getMQGroupId in this class returns an empty string, so callers must
        // check this one before use.
        return null;
    }

    @Override
    public String getSlsProject() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public String getTTKEY() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public int getAnswerSlotId() {
        // Returns the same 8432100 as getRewardSlotId, so both ad kinds share the rewardAd slot.
        return 8432100;
    }

    @Override
    public int getRewardSlotId() {
        return 8432100;
    }

    @Override
    public int getSplashSlotId() {
        return 8433100;
    }

    @Override
    public int getForceAnswerSlotId() {
        // 8432102 is shared with getFullScreenSlotId and matches the FullScreen tag.
        return 8432102;
    }

    @Override
    public int getFullScreenSlotId() {
        return 8432102;
    }

    @Override
    public int getBannerSlotId() {
        return 8438100;
    }

    @Override
    public int getImgSlotId() {
        return 8434000;
    }

    @Override
    public int getHotSplashSlotId() {
        return 8433101;
    }

    @Override
    public String getKSKEY() {
        // Returned as a literal with no decrypt call; getGDT below does the same.
        return "";
    }

    @Override
    public String getGDT() {
        return "";
    }

    @Override
    public int getInsertSlotId() {
        return 8436100;
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public String getMQGroupId() {
        return "";
    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public String getUrlPrivacy() {
        // The + always yields a non-null String; if getChannelName returns null, the text null is
        // appended.
        return StringFog.decrypt(new byte[]{}
                , new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}
                , new byte[]{});
    }

    @Override
    public String getZFBAppid() {
        // Returns null, as getSSPSKEY does.
        return null;
    }
}
