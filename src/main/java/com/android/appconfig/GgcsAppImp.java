/*
 * Supplies one fixed set of app settings through the iAppConfig interface, with no fields and no
 * state, so the getters can be called in any order and as often as needed. Most string settings
 * are not stored: each call passes a pair of byte arrays to StringFog.decrypt and returns what it
 * produces, so the decoding is redone on every call. The three URL getters add the current channel
 * name from UnityInteractHelper, so their results can change with that helper's state. A few
 * string settings are fixed as null or as empty literals, and the ad slot ids are plain int
 * constants.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class GgcsAppImp implements  iAppConfig {
    @Override
    public String getpackageName() {
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{});
    }

    @Override
    public String getWXID() {
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}) ;
    }

    @Override
    public String getSlsProject() {

        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{});
    }

    @Override
    public String getSlsLogStoreName() {

        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{});
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}) ;
    }

    @Override
    public String getTTKEY() {
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{});
    }

    @Override
    public String getMQGroupId() {
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}) ;
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}) ;
    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}) ;

    }

    /**
     * Returns null rather than a decoded value, so any caller must check for null before using it.
     */
    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}) ;
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}) ;
    }

    @Override
    public String getUrlPrivacy() {


        // The decoded text comes first and the channel name is appended. If getChannelName returns
        // null, Java's + appends the four letters "null" instead of throwing.
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}) +
                UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {

        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}) +
                UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {

        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}) +
                UnityInteractHelper.getChannelName();
    }

    /**
     * This and the next two getters return an empty literal, not null, and never call the decoder.
     */
    @Override
    public String getGDT() {
        return "";
    }

    @Override
    public String getKSKEY() {
        return "";
    }

    @Override
    public String getTalkingDataKey() {
        return "";
    }


    @Override
    public String getAppName() {
        return StringFog.decrypt(
                        new byte[]{},
                        new byte[]{}) ;
    }


    /**
     * Slot ids are compile-time constants. Answer and reward share 9822100, so changing only one
     * of them makes the two ids differ.
     */
    @Override
    public int getAnswerSlotId() {
        return 9822100;
    }

    @Override
    public int getBannerSlotId() {
        return 9828100;
    }

    @Override
    public int getForceAnswerSlotId() {
        // Force-answer and full-screen both return 9822102. Each is a separate literal, so each
        // must be edited on its own.
        return 9822102;
    }

    @Override
    public int getFullScreenSlotId() {
        return 9822102;
    }

    @Override
    public int getHotSplashSlotId() {
        return 9823101;
    }

    @Override
    public int getImgSlotId() {
        return 9824000;
    }

    @Override
    public int getInsertSlotId() {
        return 9826100;
    }

    @Override
    public int getRewardSlotId() {
        return 9822100;
    }

    /**
     * Like getZFBAppid, this returns null and is not decoded.
     */
    @Override
    public String getSSPSKEY() {
        return null;
    }

    @Override
    public int getSplashSlotId() {
        return 9823100;
    }
}
