/*
 * Holds a second configuration set behind the same iAppConfig interface, so code holding an
 * iAppConfig can use it in place of CyctAppImp. Each non-null string value is produced by
 * StringFog.decrypt on byte arrays every time its getter runs. Ad slot IDs are integer constants,
 * and no field or state is kept. The privacy, deal and test-deal URLs join a decrypted prefix with
 * the channel name read from UnityInteractHelper at call time.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

/**
 * 此类配置管理
 */
public class CymmAppImp implements iAppConfig
{
    @Override
    public String getpackageName() {
        //包名
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getBaseUrl() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getWXID() {
        //微信Id
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlsProject() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getTTKEY()
    {
        return StringFog.decrypt (new byte[]{}, new byte[]{});

    }

    @Override
    public String getKSKEY() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getGDT() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getMQGroupId() {
        // Unlike CyctAppImp, which returns a literal here, this getter decrypts its value like the
        // other keys.
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getMQAppKey() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getSMKEY() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getUrlPrivacy() {
        // If getChannelName returns null, Java concatenation appends the text "null" to the URL.
        return StringFog.decrypt (new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlDeal() {
        return StringFog.decrypt (new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt (new byte[]{}, new byte[]{}) + UnityInteractHelper.getChannelName();
    }

    @Override
    public String getAppName() {
        return StringFog.decrypt (new byte[]{}, new byte[]{});
    }

    @Override
    public String getZFBAppid() {
        // Returns null, so callers must guard against it before use.
        return null;
    }

    @Override
    public String getSSPSKEY()
    {
        // This getter and getZFBAppid are the only string getters here that return null and do not
        // call StringFog.decrypt.
        return null;
    }

    /// begin 广告位置
    @Override
    public int getForceAnswerSlotId() {
        // Equals getFullScreenSlotId, as in CyctAppImp, so both slot kinds map to one ad slot.
        return 9132102;
    }

    @Override
    public int getAnswerSlotId() {
        // Equals getRewardSlotId; keep the two in step when changing either one.
        return 9132100;
    }

    @Override
    public int getFullScreenSlotId() {
        return 9132102;
    }

    @Override
    public int getImgSlotId() {
        return 9134000;
    }

    @Override
    public int getSplashSlotId() {
        return 9133100;
    }

    @Override
    public int getRewardSlotId() {
        return 9132100;
    }

    @Override
    public int getInsertSlotId() {
        return 9136100;
    }

    @Override
    public int getBannerSlotId() {
        return 9138100;
    }

    @Override
    public int getHotSplashSlotId() {
        // 9133101 is one more than the getSplashSlotId value of 9133100. The same step holds in
        // CyctAppImp, where 9403100 goes to 9403101.
        return 9133101;
    }
}
