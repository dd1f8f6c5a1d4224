/*
 * Declares what a single app build must supply: its package name and base url, a set of service
 * keys and ids as strings, the privacy and agreement page urls, its name, and its ad slot ids as
 * ints. The interface holds no values; each app's implementation returns them.
 */
package com.android.appconfig;

/** The keys, urls and ad slot ids of one app. */
public interface iAppConfig {
    String getpackageName();

    String getBaseUrl();

    String getWXID();

    String getZFBAppid();

    String getSlsProject();

    String getSlsLogStoreName();

    String getTalkingDataKey();

    String getBuglyAppID();

    String getTTKEY();

    String getKSKEY();

    String getSSPSKEY();

    String getGDT();

    String getMQGroupId();

    String getMQAppKey();

    String getSMKEY();

    String getHuoShanSafeSDK();

    String getHuoShanSDKLicenseStr();

    String getUrlPrivacy();

    String getUrlDeal();

    String getUrlTestDeal();

    String getAppName();

    int getSplashSlotId();

    int getHotSplashSlotId();

    int getAnswerSlotId();

    int getForceAnswerSlotId();

    int getBannerSlotId();

    int getImgSlotId();

    int getRewardSlotId();

    int getInsertSlotId();

    int getFullScreenSlotId();
}
