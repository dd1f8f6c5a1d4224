/*
 * Implements iAppConfig as a stateless table of constants for a second configuration. Each string
 * getter either decrypts byte arrays through StringFog.decrypt on every call or returns a literal
 * "" or null, and each slot ID getter returns a literal int. No fields are kept, so call order
 * does not matter. The URL getters add the channel name from UnityInteractHelper each time they
 * run.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class CpwzqAppImp implements iAppConfig {

    public String getpackageName() {return StringFog.decrypt(new byte[]{}, new byte[]{});}

    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }
    public String getWXID() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }
    public String getSlsProject() { return StringFog.decrypt(new byte[]{}, new byte[]{}); }

    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    public String getTTKEY() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    public String getKSKEY() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * Unlike getMQGroupId in ClothesshopAppImp, this group ID is decrypted from byte arrays rather
     * than returned as a literal empty string.
     */
    public String getMQGroupId() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }
    public String getMQAppKey() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }
    /**
     * Returns an empty string, while getSSPSKEY and getZFBAppid below return null, so callers must
     * handle the two kinds of empty result differently.
     */
    public String getGDT() {
        return "";
    }
    public String getSMKEY() {return StringFog.decrypt(new byte[]{}, new byte[]{});}
    public String getSSPSKEY(){return null;}

    public String getZFBAppid(){return null;}

    /*
     * 火山
     */
    public String getHuoShanSafeSDK(){return StringFog.decrypt(new byte[]{}, new byte[]{});}
    public String getHuoShanSDKLicenseStr(){return StringFog.decrypt(new byte[]{}, new byte[]{});}

    /**
     * Each of the three URL getters joins the channel name straight onto the decrypted prefix and
     * reads it afresh on each call, so a later channel change shows up in later results.
     */
    public String getUrlPrivacy(){
        return StringFog.decrypt(new byte[]{}, new byte[]{})
                + UnityInteractHelper.getChannelName();
    }
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{}, new byte[]{})
                + UnityInteractHelper.getChannelName();
    }
    public String getUrlTestDeal(){
        return StringFog.decrypt(new byte[]{}, new byte[]{})
                + UnityInteractHelper.getChannelName();
    }

    public String getAppName(){return StringFog.decrypt(new byte[]{}, new byte[]{});}
    public int getSplashSlotId() {
        return 6233100;
    }

    public int getInsertSlotId() {
        return 6236100;
    }

    public int getBannerSlotId() {
        return 6238100;
    }

    public int getRewardSlotId() {
        return 6232100;
    }

    /**
     * Same value as getRewardSlotId, held as its own literal, so the two must be edited separately
     * to stay equal.
     */
    public int getAnswerSlotId() {
        return 6232100;
    }

    public int getForceAnswerSlotId() {
        return 6232102;
    }

    public int getHotSplashSlotId() {
        return 6233101;
    }

    /**
     * Same value as getForceAnswerSlotId; editing one literal leaves the other unchanged.
     */
    public int getFullScreenSlotId() {
        return 6232102;
    }

    public int getImgSlotId() {
        return 6234000;
    }
}
