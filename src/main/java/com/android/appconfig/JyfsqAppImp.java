package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class JyfsqAppImp implements iAppConfig {

    @Override
    public String getpackageName() {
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
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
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
        return StringFog.decrypt(new byte[]{}, new byte[]{}) +
                UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) +
                UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) +
                UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    @Override
    public int getAnswerSlotId() {
        int anwserId = 12072100;
        return anwserId;
    }

    @Override
    public int getBannerSlotId() {
        int bannerId = 12078100;
        return bannerId;
    }

    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public int getForceAnswerSlotId() {
        int id = 12072102;
        return id;
    }

    @Override
    public int getFullScreenSlotId() {
        int fullScreenId = 12072102;
        return fullScreenId;
    }

    @Override
    public int getHotSplashSlotId() {
        int hotId = 12073101;
        return hotId;
    }

    @Override
    public int getImgSlotId() {
        int imgId = 12074000;
        return imgId;
    }

    @Override
    public int getInsertSlotId() {
        int insertId = 12076100;
        return insertId;
    }

    @Override
    public String getMQGroupId() {
        return "";
    }

    @Override
    public int getRewardSlotId() {
        int RewardId = 12072100;
        return RewardId;
    }

    @Override
    public String getSSPSKEY() {
        return null;
    }

    @Override
    public int getSplashSlotId() {
        int splashId = 12073100;
        return splashId;
    }
}
