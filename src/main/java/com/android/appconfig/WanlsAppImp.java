/*
 * Supplies one app's fixed configuration through the iAppConfig methods, and holds no fields or
 * state. Each string setting is built at call time by StringFog.decrypt over byte arrays written
 * inline. Nothing is cached, so repeated calls decode again. The three URL getters append the
 * channel name from UnityInteractHelper.getChannelName to their decoded text, and the int getters
 * return slot id literals. The methods can be called in any order, but callers must allow for
 * getZFBAppid and getSSPSKEY returning null.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

/**
 * app个性化实现
 */

public class WanlsAppImp implements iAppConfig {

    @Override
    public String getpackageName() {
        // Decoded on each call; every other StringFog-backed getter in this class works the same
        // way.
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

    /**
     * 获取阿里云日志
     */
    @Override
    public String getSlsProject() {

        return StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    /**
     * 获取阿里云日志获取的数据库
     */
    @Override
    public String getSlsLogStoreName() {

        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    /**
     * bugly崩溃 统计ID
     */
    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * 头条 广告key
     */
    @Override
    public String getTTKEY() {

        return StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    /**
     * 快手 广告key
     */
    @Override
    public String getKSKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    @Override
    public String getGDT() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    /**
     * 美洽
     */
    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    @Override
    public String getZFBAppid() {
        // Returns null instead of a decoded string, so callers must null-check this value before
        // using it.
        return null;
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
        // Also returns null, like getZFBAppid.
        return null;
    }


    @Override
    public String getUrlPrivacy() {
        // The channel suffix is read at call time and joined by plain concatenation. By Java's
        // string rules, a null channel name would be appended as the text null.
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {

        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();

    }


    @Override
    public String getUrlTestDeal() {

        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();


    }

    @Override
    public String getMQGroupId() {
        // Returns an empty string, not null. Callers therefore need an isEmpty check here, while
        // getZFBAppid and getSSPSKEY need a null check.
        return "";
    }


    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    @Override
    public int getSplashSlotId() {
        return 7253100;
    }

    @Override
    public int getAnswerSlotId() {
        return 7252100;
    }


    @Override
    public int getImgSlotId() {
        return 7254000;
    }

    @Override
    public int getBannerSlotId() {
        return 7258100;
    }


    @Override
    public int getForceAnswerSlotId() {
        return 7252102;
    }

    @Override
    public int getHotSplashSlotId() {
        return 7253101;
    }

    @Override
    public int getRewardSlotId() {
        // Returns the same literal as getAnswerSlotId, 7252100, so both getters yield one slot id.
        return 7252100;
    }

    @Override
    public int getInsertSlotId() {
        return 7256100;
    }

    @Override
    public int getFullScreenSlotId() {
        // Returns the same literal as getForceAnswerSlotId, 7252102.
        return 7252102;
    }
}
