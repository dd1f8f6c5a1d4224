/*
 * Supplies one fixed set of app settings through the iAppConfig methods. Each string getter passes
 * its own s and k byte arrays to StringFog.decrypt on every call, and each slot id getter returns
 * an int literal. Nothing is cached or stored between calls, so every call runs the decrypt again.
 * The three URL getters append UnityInteractHelper.getChannelName() to the decrypted text, so
 * their results depend on the channel at call time. A few getters return a literal empty string or
 * null instead of decrypting.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class NzdtzAppImp implements iAppConfig {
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
        // Returns a literal empty string rather than decrypting, so callers get an empty string
        // here and not null; QglsAppImp decrypts this key.
        return "";
    }

    public String getBuglyAppID() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getTTKEY() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    /**
     * Returns null, not an empty string, so a caller that uses the result without a null check
     * gets a NullPointerException.
     */
    public String getZFBAppid() { return null;
    }

    /**
     * Returns an empty string, while getZFBAppid and getSSPSKEY return null, so callers must treat
     * both as an absent value.
     */
    public String getKSKEY() { return "";
    }

    public String getGDT() {
        return "";
    }

    public String getMQGroupId() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getMQAppKey() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        return StringFog.decrypt(s, k);
    }

    public String getSSPSKEY() {
        // Returns null, like getZFBAppid.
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
        // Slot ids are int literals returned as they are, with no decryption.
        return 11883100;
    }

    public int getHotSplashSlotId() {
        return 11883101;
    }

    public int getForceAnswerSlotId() {
        // Returns 11882102, the same value as getFullScreenSlotId.
        return 11882102;
    }

    public int getAnswerSlotId() {
        // Returns 11882100, the same value as getRewardSlotId, so both getters give one slot id.
        return 11882100;
    }

    public int getBannerSlotId() {
        return 11888100;
    }

    public int getInsertSlotId() {
        return 11886100;
    }

    public int getRewardSlotId() {
        return 11882100;
    }

    public int getImgSlotId() {
        return 11884000;
    }

    public int getFullScreenSlotId() {
        return 11882102;
    }

    public String getUrlPrivacy() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        // The channel name is read on each call and appended with no separator; if getChannelName
        // returned null, Java string concatenation would append the text null.
        return StringFog.decrypt(s, k) + UnityInteractHelper.getChannelName();
    }

    public String getUrlDeal() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        // Built the same way as getUrlPrivacy: a decrypted prefix followed by the channel name.
        return StringFog.decrypt(s, k) + UnityInteractHelper.getChannelName();
    }

    public String getUrlTestDeal() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        // Built the same way as the other two URL getters, so it also changes with the channel.
        return StringFog.decrypt(s, k) + UnityInteractHelper.getChannelName();
    }

    public String getAppName() {
        byte[] s = new byte[]{};
        byte[] k = new byte[]{};
        // Recomputed on every call, because nothing in this class keeps the result.
        return StringFog.decrypt(s, k);
    }
}
