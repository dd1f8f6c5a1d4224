/*
 * Supplies another app's fixed configuration through iAppConfig. Most string settings come from
 * StringFog.decrypt on each call, the integer ad slot ids are literals, and the three URL getters
 * append the current UnityInteractHelper channel name. Calls share no state and need no particular
 * order. Unlike the Lxtt implementation, getKSKEY and getGDT are decrypted here rather than
 * returned as null, while getZFBAppid and getSSPSKEY still return null.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class Merge2048Imp implements iAppConfig{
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
    public String getKSKEY() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getGDT() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[0], new byte[0]);
    }

    @Override
    public String getMQGroupId() {
        // An empty literal, not null, so a check for null alone will not catch it.
        return "";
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
        // Returns null, as getSSPSKEY does, so callers need a null check before using either
        // value.
        return null;
    }

    @Override
    public String getUrlPrivacy() {
        // The channel name is fetched on each call and appended after the decrypted part; through
        // string concatenation, a null name becomes the text null.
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
        return 7003100;
    }

    @Override
    public int getAnswerSlotId() {
        // getAnswerSlotId and getRewardSlotId both return 7002100 from separate literals, so
        // editing one does not update the other.
        return 7002100;
    }

    @Override
    public int getRewardSlotId() {
        return 7002100;
    }

    @Override
    public int getBannerSlotId() {
        return 7008100;
    }

    @Override
    public int getInsertSlotId() {
        return  7006100;
    }

    @Override
    public int getFullScreenSlotId() {
        // The value 7002102 is repeated in getForceAnswerSlotId, again as a separate literal.
        return 7002102;
    }

    @Override
    public int getImgSlotId() {
        return 7004000;
    }

    @Override
    public int getHotSplashSlotId() {
        // Differs from the splash id 7003100 only in its last digit.
        return 7003101;
    }

    @Override
    public String getSSPSKEY() {
        return null;
    }

    @Override
    public int getForceAnswerSlotId() {
        return 7002102;
    }
}
