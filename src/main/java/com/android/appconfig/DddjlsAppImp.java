/*
 * Supplies one fixed set of app settings through the iAppConfig contract. String identifiers, keys
 * and URLs each come from a StringFog.decrypt call on two byte arrays, while ad placement slots
 * are plain int literals. No fields are held, so the getters can be called in any order and each
 * one recomputes its value on every call. The three agreement URLs append the current channel name
 * from UnityInteractHelper, so their result depends on that helper at call time.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class DddjlsAppImp implements iAppConfig {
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
        return  StringFog.decrypt(new byte[]{}, new byte[]{});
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
    public String getSSPSKEY() {
        // Returns null rather than a decoded string, so any caller that reads this key must handle
        // the null case itself.
        return null;
    }

    @Override
    public String getUrlPrivacy() {
        // Builds the URL on each call by appending UnityInteractHelper.getChannelName() to the
        // decoded prefix; Java string concatenation turns a null channel name into the text "null"
        // rather than throwing.
        return StringFog.decrypt(new byte[]{}, new byte[]{}) +UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) +UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public int getInsertSlotId() {
        return 7646100;
    }

    @Override
    public int getBannerSlotId() {
        return 7648100;
    }

    @Override
    public int getRewardSlotId() {
        return 7642100;
    }

    @Override
    public int getFullScreenSlotId() {
        // Returns the same number as getForceAnswerSlotId, 7642102, so both placements resolve to
        // one slot.
        return 7642102;
    }

    @Override
    public int getForceAnswerSlotId() {
        return 7642102;
    }

    @Override
    public int getAnswerSlotId() {
        // Shares 7642100 with getRewardSlotId.
        return 7642100;
    }

    @Override
    public int getSplashSlotId() {
        return 7643100;
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getHotSplashSlotId() {
        // Is one above getSplashSlotId (7643100 + 1 = 7643101), so hot and cold splash use
        // separate slots.
        return 7643101;
    }

    @Override
    public int getImgSlotId() {
        return 7644000;
    }

    @Override
    public String getZFBAppid() {
        // Returns null, so callers get no value here for this configuration.
        return null;
    }
}
