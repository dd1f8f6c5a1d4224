/*
 * Supplies one fixed app configuration through the iAppConfig getters. Each string setting is
 * produced by StringFog.decrypt on every call, since nothing is cached. The three link getters
 * also append the channel name from UnityInteractHelper. Ad slot identifiers are returned as
 * integer literals. Results depend only on the decryption routine and, for the links, on the
 * current channel name.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class ZzpbtAppImp implements iAppConfig {
    public String getpackageName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getWXID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getSlsProject() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getTTKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getMQGroupId() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    public String getUrlPrivacy() {
        // The channel name is appended straight after the decoded prefix with no separator, so the
        // link changes whenever UnityInteractHelper reports a different channel name.
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Returns the same value as getRewardSlotId, so both getters resolve to one slot.
     */
    public int getAnswerSlotId() {
        return 11462100;
    }

    public int getBannerSlotId() {
        return 11468100;
    }

    /**
     * Returns the same value as getFullScreenSlotId, so both getters resolve to one slot.
     */
    public int getForceAnswerSlotId() {
        return 11462102;
    }

    public int getFullScreenSlotId() {
        return 11462102;
    }

    /**
     * Returns an empty string, unlike the null returned by getSSPSKEY and getZFBAppid, so a null
     * check alone does not catch this case.
     */
    public String getGDT() {
        return "";
    }

    public int getHotSplashSlotId() {
        return 11463101;
    }

    public int getImgSlotId() {
        return 11464000;
    }

    public int getInsertSlotId() {
        return 11466100;
    }

    public String getKSKEY() {
        return "";
    }

    public int getRewardSlotId() {
        return 11462100;
    }

    public String getSSPSKEY() {
        return null;
    }

    public int getSplashSlotId() {
        return 11463100;
    }

    public String getTalkingDataKey() {
        return "";
    }

    public String getZFBAppid() {
        return null;
    }
}
