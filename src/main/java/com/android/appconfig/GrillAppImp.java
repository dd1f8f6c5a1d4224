/*
 * Supplies one fixed set of app settings through the iAppConfig getters. The text values (package
 * name, base URL, SDK and analytics keys) come from StringFog.decrypt, the ad slot ids are int
 * literals, and the remaining text settings are null. No state is kept, so every call recomputes
 * its value and the getters can be called in any order.
 */
package com.android.appconfig;

import com.unity3d.player.StringFog;

public class GrillAppImp implements iAppConfig{
    @Override
    public String getpackageName() {
        // Decryption runs again on each call and nothing is cached, so a caller that reads a value
        // often may want to keep the result.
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

    /**
     * The answer and reward getters both return 662100, and the full-screen and force-answer
     * getters both return 662102, so each of those pairs shares one slot id.
     */
    @Override
    public int getAnswerSlotId() {
        return 662100;
    }

    @Override
    public int getBannerSlotId() {
        return 668100;
    }

    @Override
    public int getFullScreenSlotId() {
        return 662102;
    }

    /**
     * The hot splash id is 663101, one above the plain splash id 663100, so the two are kept
     * apart.
     */
    @Override
    public int getHotSplashSlotId() {
        return 663101;
    }

    @Override
    public int getForceAnswerSlotId() {
        return 662102;
    }

    @Override
    public int getImgSlotId() {
        return 664000;
    }

    @Override
    public int getInsertSlotId() {
        return 666100;
    }

    @Override
    public int getRewardSlotId() {
        return 662100;
    }

    @Override
    public int getSplashSlotId() {
        return 663100;
    }

    /**
     * Each getter from here on returns null, so callers must handle a missing app name, key or URL
     * for this configuration rather than expect text.
     */
    @Override
    public String getAppName() {
        return null;
    }

    @Override
    public String getSSPSKEY() {
        return null;
    }

    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public String getUrlPrivacy() {
        return null;
    }

    @Override
    public String getUrlDeal() {
        return null;
    }

    @Override
    public String getUrlTestDeal() {
        return null;
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return null;
    }

    @Override
    public String getHuoShanSafeSDK() {
        return null;
    }
}
