/*
 * Supplies one app's fixed configuration through the iAppConfig interface. String settings are
 * produced by StringFog.decrypt anew on each call, a few are returned as null or as an empty
 * string, and the integer ad slot ids are hard-coded literals. Nothing is cached or shared between
 * calls, so the methods can be called in any order. The three URL getters also read the current
 * channel name from UnityInteractHelper each time they run.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class LxttAppImp implements iAppConfig{
    @Override
    public String getpackageName() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getWXID() {

        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getSlsProject() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getTTKEY() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getGDT() {
        // Returns null rather than a decrypted value, so a caller must check for null before using
        // it; getKSKEY, getZFBAppid and getSSPSKEY behave the same way here.
        return null;
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getMQGroupId() {
        // An empty literal, not null, so a caller that tests only for null will treat this value
        // as set.
        return "";
    }

    @Override
    public String getKSKEY() {
        return null;
    }


    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public String getUrlPrivacy() {
        // The channel name is appended on every call, so the result follows the current channel;
        // Java string concatenation turns a null channel name into the text null.
        return StringFog.decrypt(new byte[0], new byte[0]) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[0], new byte[0]) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[0], new byte[0]) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    /**
     * 开屏广告code
     */
    @Override
    public int getSplashSlotId() {
        return 8303100;
    }

    @Override
    public int getAnswerSlotId() {
        // Shares 8302100 with getRewardSlotId, but the two are separate literals, so changing one
        // leaves the other as it is.
        return 8302100;
    }



    @Override
    public int getRewardSlotId() {
        return 8302100;
    }

    @Override
    public int getBannerSlotId() {
        return 8308100;
    }

    @Override
    public int getInsertSlotId() {
        return 8306100;
    }

    @Override
    public int getFullScreenSlotId() {
        // Returns the same value, 8302102, as getForceAnswerSlotId, again from a separate literal.
        return 8302102;
    }

    @Override
    public int getImgSlotId() {
        return 8304000;
    }

    @Override
    public int getHotSplashSlotId() {
        return 8303101;
    }

    @Override
    public String getSSPSKEY() {
        return null;
    }

    @Override
    public int getForceAnswerSlotId() {
        return 8302102;
    }
}
