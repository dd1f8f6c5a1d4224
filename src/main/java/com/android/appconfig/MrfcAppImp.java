/*
 * Supplies one fixed set of app settings through iAppConfig. Slot ids are integer literals, and
 * most string values come from StringFog.decrypt, which runs again on every call. Three URL
 * getters append the channel name from UnityInteractHelper to a decrypted prefix. The class has no
 * fields, so getters share no state and may be called in any order.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class MrfcAppImp implements iAppConfig {
    @Override
    public String getSlsProject() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getSplashSlotId() {

        // getHotSplashSlotId returns this value plus one: 8573100 becomes 8573101.
        return 8573100;
    }

    @Override
    public int getRewardSlotId() {

        // getAnswerSlotId also returns 8572100, so changing only one of the two makes them differ.
        return 8572100;
    }

    @Override
    public int getImgSlotId() {
        return 8574000;
    }

    @Override
    public int getBannerSlotId() {
        return 8578100;
    }

    @Override
    public int getInsertSlotId() {
        return 8576100;

    }

    @Override
    public String getKSKEY() {
        // Returns a literal, where most string getters here call decrypt instead.
        return "";
    }

    @Override
    public String getTTKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public int getAnswerSlotId() {
        return 8572100;
    }

    @Override
    public int getForceAnswerSlotId() {
        // getFullScreenSlotId returns the same 8572102, which is the reward id 8572100 plus two.
        return 8572102;
    }

    @Override
    public int getFullScreenSlotId() {
        return 8572102;
    }

    @Override
    public int getHotSplashSlotId() {
        return 8573101;
    }

    @Override
    public String getGDT() {

        return "";
    }

    public String getpackageName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSSPSKEY() {
        // Returns null rather than a string, so any caller that dereferences the result gets a
        // NullPointerException.
        return null;
    }

    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public String getWXID() {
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
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
    @Override
    public String getMQGroupId() {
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

    public String getUrlPrivacy() {
        // Built on every call from a decrypted prefix followed by the current channel name. The
        // result follows whatever getChannelName returns at that moment.
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    public String getUrlDeal() {
        // Has the same structure as getUrlPrivacy: a decrypted prefix plus the channel name, with
        // no @Override.
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }
}
