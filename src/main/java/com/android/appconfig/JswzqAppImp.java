/*
 * Supplies one fixed set of app configuration values through the iAppConfig interface. Each string
 * getter builds its value at call time by passing two byte arrays to StringFog.decrypt, and each
 * slot getter returns an int constant. No method keeps state, so calls may come in any order and
 * may repeat. The three URL getters are the only ones whose result can change between calls,
 * because they append UnityInteractHelper.getChannelName() to the decoded text.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class JswzqAppImp implements iAppConfig {

    @Override
    public String getpackageName() {
        // Decoding runs again on every call with fresh arrays and nothing is cached, so callers
        // that need the value often may keep the result.
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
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
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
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

    @Override
    public String getMQGroupId() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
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

    @Override
    public String getUrlPrivacy() {
        // The channel name is read on each call and concatenated after the decoded prefix, so a
        // change of channel shows up in the next call; a null channel would be appended as the
        // text "null" by Java string concatenation.
        return StringFog.decrypt(new byte[]{},
                new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getAnswerSlotId() {
        // Returns the same id as getRewardSlotId, so both lookups resolve to one slot.
        return 6402100;
    }

    @Override
    public int getBannerSlotId() {
        return 6408100;
    }

    @Override
    public String getZFBAppid() {
        // Returns null, so callers must check before using the value.
        return null;
    }

    @Override
    public int getForceAnswerSlotId() {
        // Same value as getFullScreenSlotId.
        return 6402102;
    }

    @Override
    public int getFullScreenSlotId() {
        return 6402102;
    }

    @Override
    public int getHotSplashSlotId() {
        // One above the value from getSplashSlotId.
        return 6403101;
    }

    @Override
    public int getImgSlotId() {
        return 6404000;
    }

    @Override
    public int getInsertSlotId() {
        return 6406100;
    }

    @Override
    public int getRewardSlotId() {
        return 6402100;
    }

    @Override
    public String getSSPSKEY() {
        // Also null; callers need the same check as for getZFBAppid.
        return null;
    }

    @Override
    public int getSplashSlotId() {
        return 6403100;
    }
}
