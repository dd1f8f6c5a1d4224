package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class JswzqAppImp implements iAppConfig {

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
        int anwserId = 6402100;
        return anwserId;
    }

    @Override
    public int getBannerSlotId() {
        int bannerId = 6408100;
        return bannerId;
    }

    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public int getForceAnswerSlotId() {
        int id = 6402102;
        return id;
    }

    @Override
    public int getFullScreenSlotId() {
        int fullScreenId = 6402102;
        return fullScreenId;
    }

    @Override
    public int getHotSplashSlotId() {
        int hotId = 6403101;

        return hotId;
    }

    @Override
    public int getImgSlotId() {
        int imgId = 6404000;
        return imgId;
    }

    @Override
    public int getInsertSlotId() {
        int insertId = 6406100;
        return insertId;
    }

    @Override
    public int getRewardSlotId() {
        int RewardId = 6402100;
        return RewardId;
    }

    @Override
    public String getSSPSKEY() {
        return null;
    }

    @Override
    public int getSplashSlotId() {
        int splashId = 6403100;
        return splashId;
    }
}
