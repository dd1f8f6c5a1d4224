/*
 * Supplies one app's fixed configuration through the iAppConfig interface, holding no state.
 * String settings are produced at call time by StringFog.decrypt, ad slot IDs are int literals,
 * and the three URL getters append the channel name reported by UnityInteractHelper. Every getter
 * recomputes its value on each call, so they can be called in any order. Three getters return an
 * empty string and two return null, so callers must handle both cases.
 */
package com.android.appconfig;

import android.util.Log;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class DlsgsAppImp implements iAppConfig {


    @Override
    public String getpackageName() {
        // Decoded on each call rather than cached in a field, like every other StringFog-backed
        // getter here.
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
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getSplashSlotId() {
//广告位-开屏
        return 10283100;
    }

    @Override
    public int getInsertSlotId() {
//广告位-插入
        return 10286100;
    }

    /**
     * Returns 10282100, the same ID as getAnswerSlotId, so reward and answer requests share one
     * slot.
     */
    @Override
    public int getRewardSlotId() {
        //广告位-激励
        return 10282100;
    }

    @Override
    public int getBannerSlotId() {
        //广告位-横幅
        return 10288100;
    }

    @Override
    public int getAnswerSlotId() {
//广告位-答题激励
        return 10282100;
    }

    @Override
    public int getImgSlotId() {
//广告位-自渲染
        return 10284000;
    }

    @Override
    public int getForceAnswerSlotId() {
        //广告位-强制激励
        return 10282102;
    }

    /**
     * Shares 10282102 with getForceAnswerSlotId.
     */
    @Override
    public int getFullScreenSlotId() {
        //全屏
        return 10282102;
    }


    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * The decoded base is followed by the channel name, so the result changes whenever the
     * reported channel changes.
     */
    @Override
    public String getUrlPrivacy() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    /**
     * Logs the same base-plus-channel string it then returns, so the decode and the channel lookup
     * both run twice per call.
     */
    @Override
    public String getUrlDeal() {
        Log.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName());
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    /**
     * Empty string rather than null, as in getGDT and getMQGroupId; getZFBAppid and getSSPSKEY
     * return null instead.
     */
    @Override
    public String getKSKEY() {
        return "";
    }

    @Override
    public String getGDT() {
        return "";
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
    public String getMQGroupId() {
        return "";
    }

    /**
     * One above getSplashSlotId: 10283100 + 1 = 10283101.
     */
    @Override
    public int getHotSplashSlotId() {
        return 10283101;
    }


    /**
     * Returns null, so any caller that dereferences the result must check it first.
     */
    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public String getSSPSKEY() {
        return null;
    }
}
