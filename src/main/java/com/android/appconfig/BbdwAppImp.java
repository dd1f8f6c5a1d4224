/*
 * Supplies one fixed set of app settings through the iAppConfig interface. String values are
 * decoded by StringFog.decrypt on every call, slot ids are int literals, and two getters return
 * null. The class has no fields, so each getter stands alone and the calls can come in any order.
 * Only the three agreement URL getters read outside state, appending
 * UnityInteractHelper.getChannelName() when they are called.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class BbdwAppImp implements iAppConfig {
    @Override
    public String getpackageName() {
        // Nothing is cached. Each call builds new byte arrays and runs decrypt again, so a caller
        // that needs the value often may keep the result.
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
    public int getSplashSlotId() {
        // The splash and hot-splash ids differ only in the last digit: 8563100 here and 8563101 in
        // getHotSplashSlotId.
        return 8563100;
    }

    @Override
    public int getAnswerSlotId() {
        // This returns the same value as getRewardSlotId, so both getters give slot id 8562100.
        return 8562100;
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
    public String getMQGroupId() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    @Override
    public String getZFBAppid() {
        // This returns null instead of a decoded string, as getSSPSKEY does, so callers must check
        // for null before using the value.
        return null;
    }

    @Override
    public String getSSPSKEY() {
        return null;
    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    @Override
    public String getUrlPrivacy() {
        // The channel name is read on each call and appended after the decoded prefix, so the URL
        // follows the current channel name. getUrlDeal and getUrlTestDeal join their parts the
        // same way.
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
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    @Override
    public int getForceAnswerSlotId() {
        // This shares 8562102 with getFullScreenSlotId, while the plain answer id ends in 100.
        return 8562102;
    }

    @Override
    public int getRewardSlotId() {
        return 8562100;
    }

    @Override
    public int getFullScreenSlotId() {
        return 8562102;
    }

    @Override
    public int getInsertSlotId() {
        return 8566100;
    }

    @Override
    public int getBannerSlotId() {
        return 8568100;
    }

    @Override
    public int getImgSlotId() {
        // Unlike the other slot ids here, 8564000 ends in 000 instead of 100 or 101.
        return 8564000;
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
    public int getHotSplashSlotId() {
        return 8563101;
    }

    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
