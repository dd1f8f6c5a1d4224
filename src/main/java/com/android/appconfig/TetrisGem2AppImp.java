/*
 * Gives another build's values for the iAppConfig interface: string settings, URLs and integer
 * slot ids. It keeps no fields, so no state is shared between calls and the getters can be called
 * in any order. Most strings are recomputed on every call through StringFog.decrypt. The privacy
 * and deal URLs add UnityInteractHelper's channel name at call time, and the slot ids are int
 * literals.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

public class TetrisGem2AppImp implements iAppConfig {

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
    public String getSlsProject() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});

    }

    @Override
    public String getTalkingDataKey() {
        // Unlike the other implementation, this key is decrypted here, while getTTKEY further down
        // returns a plain empty literal.
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getBuglyAppID() {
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
        // Concatenation happens on every call, so the result follows the channel name current at
        // that moment; a null channel name would be appended as the text null.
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
    public String getSSPSKEY() {
        // Returns null, as does getZFBAppid, so any caller must handle null before using the
        // value.
        return null;
    }

    @Override
    public String getZFBAppid() {
        return null;
    }

    @Override
    public int getSplashSlotId() {
        // getHotSplashSlotId returns this value plus one, 4323100 + 1 = 4323101.
        return 4323100;
    }

    @Override
    public int getAnswerSlotId() {
        return 4322100;
    }

    @Override
    public int getForceAnswerSlotId() {
        // This is the same value as getFullScreenSlotId, and getAnswerSlotId matches
        // getRewardSlotId; since they are separate literals, changing one does not update its
        // twin.
        return 4322102;
    }

    @Override
    public int getImgSlotId() {
        return 4324000;
    }

    @Override
    public int getFullScreenSlotId() {
        return 4322102;
    }

    @Override
    public int getRewardSlotId() {
        return 4322100;
    }

    @Override
    public int getBannerSlotId() {
        return 4328100;
    }

    @Override
    public int getInsertSlotId() {
        return 4326100;
    }

    @Override
    public int getHotSplashSlotId() {
        return 4323101;
    }

    @Override
    public String getTTKEY() {
        // getTTKEY, getKSKEY and getGDT return empty literals, not null, so callers see a non-null
        // but empty value.
        return "";
    }

    @Override
    public String getKSKEY() {
        return "";
    }

    @Override
    public String getGDT() {
        return "";
    }

}
