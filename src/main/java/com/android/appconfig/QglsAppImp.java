/*
 * Provides a second set of iAppConfig values, built the same way as NzdtzAppImp. Each string
 * getter decrypts its own s and k byte arrays through StringFog.decrypt on every call, and each
 * slot id getter returns an int literal. Here getTalkingDataKey, getKSKEY and getGDT decrypt their
 * values, while getMQGroupId returns an empty string. getZFBAppid and getSSPSKEY return null. The
 * URL getters again append the current channel name to their decrypted prefixes.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class QglsAppImp implements iAppConfig {
    public String getpackageName() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getBaseUrl() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getWXID() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getSlsProject() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getSlsLogStoreName() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getTalkingDataKey() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        // Decrypted here, while NzdtzAppImp returns a literal empty string for this key.
        return StringFog.decrypt(s, k);
    }

    public String getBuglyAppID() {
        byte[] s = new byte[]{};
        byte[] k  = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getTTKEY() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    /**
     * Returns null rather than an empty string, so check it before use.
     */
    public String getZFBAppid() { return null;
    }

    public String getKSKEY() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        // Decrypted here, while NzdtzAppImp returns an empty string for getKSKEY.
        return StringFog.decrypt(s, k);
    }

    public String getGDT() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        // Decrypted here, while NzdtzAppImp returns an empty string for getGDT.
        return StringFog.decrypt(s, k);
    }

    public String getMQGroupId() {
        // Returns a literal empty string, while NzdtzAppImp decrypts this value.
        return "";
    }

    public String getMQAppKey() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getSSPSKEY() {
        // Returns null, like getZFBAppid, while getMQGroupId returns an empty string.
        return null;
    }

    @Override
    public String getSMKEY() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getHuoShanSafeSDK() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getHuoShanSDKLicenseStr() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public int getSplashSlotId() {
        // Slot ids are int literals with different numbers from NzdtzAppImp, and none of them is
        // decrypted.
        return 8173100;
    }

    public int getHotSplashSlotId() {
        return 8173101;
    }

    public int getForceAnswerSlotId() {
        return 8172102;
    }

    public int getAnswerSlotId() {
        // getAnswerSlotId and getRewardSlotId both return 8172100, and getForceAnswerSlotId and
        // getFullScreenSlotId both return 8172102, so each pair shares one slot id.
        return 8172100;
    }

    public int getBannerSlotId() {
        return 8178100;
    }

    public int getInsertSlotId() {
        return 8176100;
    }

    public int getRewardSlotId() {
        return 8172100;
    }

    public int getImgSlotId() {
        return 8174000;
    }

    public int getFullScreenSlotId() {
        return 8172102;
    }

    public String getUrlPrivacy() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        // The channel name is read fresh on each call and appended directly after the decrypted
        // prefix; a null channel would become the text null.
        return StringFog.decrypt(s, k) + UnityInteractHelper.getChannelName();
    }

    public String getUrlDeal() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        // Same construction as getUrlPrivacy, with its own decrypted prefix.
        return StringFog.decrypt(s, k) + UnityInteractHelper.getChannelName();
    }

    public String getUrlTestDeal() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        // Same construction again, so the result also follows the current channel.
        return StringFog.decrypt(s, k) + UnityInteractHelper.getChannelName();
    }

    public String getAppName() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        // Recomputed on each call, because nothing is kept between calls.
        return StringFog.decrypt(s, k);
    }
}
