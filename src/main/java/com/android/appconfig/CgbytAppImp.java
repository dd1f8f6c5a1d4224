/*
 * Provides a second complete iAppConfig value set laid out like BbdwAppImp: strings decoded by
 * StringFog.decrypt on each call, int literal slot ids, null from two getters, and
 * channel-suffixed agreement URLs. Its ids follow the same suffix pattern. Answer and reward are
 * both 11742100, force-answer and full-screen are both 11742102, and splash and hot splash are
 * 11743100 and 11743101. The class keeps no fields, so the calls need no set order.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class CgbytAppImp implements iAppConfig {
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
    public int getSplashSlotId() {
        return 11743100;
    }

    @Override
    public int getAnswerSlotId() {
        return 11742100;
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
        // This returns a literal with no decrypt call, unlike the other string getters, so it
        // never returns null.
        return "";
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    @Override
    public String getZFBAppid() {
        // Like getSSPSKEY, this returns null, so callers must handle a null result.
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
        // The decoded prefix gets UnityInteractHelper.getChannelName() appended at call time.
        // getUrlDeal and getUrlTestDeal build their URLs the same way.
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
        return 11742102;
    }

    @Override
    public int getRewardSlotId() {
        // This is the same id as getAnswerSlotId, so the two getters cannot be told apart by
        // value.
        return 11742100;
    }

    @Override
    public int getFullScreenSlotId() {
        return 11742102;
    }

    @Override
    public int getInsertSlotId() {
        return 11746100;
    }

    @Override
    public int getBannerSlotId() {
        return 11748100;
    }

    @Override
    public int getImgSlotId() {
        // 11744000 ends in 000, not the 100 used by the other main slot ids.
        return 11744000;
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
        // This differs from getSplashSlotId only in the final digit: 11743101 versus 11743100.
        return 11743101;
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
