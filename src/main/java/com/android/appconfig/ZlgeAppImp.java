/*
 * Supplies a fixed configuration through the iAppConfig interface, with ad slot numbers as int
 * literals and all other text values produced by StringFog.decrypt on each call. No fields are
 * kept, so the getters share no state and need no call order. Two getters return null, and the URL
 * getters add the channel name from UnityInteractHelper at call time.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class ZlgeAppImp implements iAppConfig {
    @Override
    public String getpackageName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getWXID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlsProject() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * The hot splash slot is this value plus one (5733100 becomes 5733101).
     */
    @Override
    public int getSplashSlotId() {
        return 5733100;
    }

    @Override
    public int getBannerSlotId() {
        return 5738100;
    }

    @Override
    public int getInsertSlotId() {
        return 5736100;
    }

    @Override
    public int getRewardSlotId() {
        return 5732100;
    }

    /**
     * Returns 5732102, the same number as getFullScreenSlotId, so both placements map to one slot
     * unless one of them is changed.
     */
    @Override
    public int getForceAnswerSlotId() {
        return 5732102;
    }

    @Override
    public int getFullScreenSlotId() {
        return 5732102;
    }

    /**
     * Shares 5732100 with getRewardSlotId, so answer and reward requests use the same slot.
     */
    @Override
    public int getAnswerSlotId() {
        return 5732100;
    }

    @Override
    public int getImgSlotId(){
        return 5734000;
    }

    @Override
    public int getHotSplashSlotId() {
        return 5733101;
    }

    @Override
    public String getTTKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getKSKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getGDT() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Returns null, as does getZFBAppid, so callers must handle a missing value here.
     */
    @Override
    public String getSSPSKEY() {
        return null;
    }

    /**
     * Unlike the getters that return null, this one always yields whatever StringFog.decrypt
     * produces.
     */
    @Override
    public String getMQGroupId() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Rebuilt on every call from the decrypted prefix plus the current channel name, so a change
     * of channel shows up in the next result; a null channel name would be appended as the text
     * null.
     */
    @Override
    public String getUrlPrivacy() {
        return StringFog.decrypt(new byte[]{}, new byte[]{})+ UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{})+UnityInteractHelper.getChannelName();
    }

    /**
     * Follows the same prefix plus channel name scheme as getUrlPrivacy and getUrlDeal.
     */
    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{})+UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
