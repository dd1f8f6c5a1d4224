/*
 * Provides a second application's iAppConfig values: decoded strings for keys and URLs, constant
 * integer slot ids, and null for the two settings this app leaves unconfigured. Each string getter
 * hands two byte arrays to StringFog.decrypt on every call. There is no caching and no field, so
 * calls are independent and may come in any order. The agreement URLs join a decoded prefix with
 * UnityInteractHelper.getChannelName() at call time, so their value depends on the channel
 * reported when they are called. Its slot ids mirror the other implementation's layout in the
 * 762xxxx range, including the same pairs of shared values.
 */
package com.android.appconfig;

import com.android.UnityInteractHelper;
import com.unity3d.player.StringFog;

/**
 * 客户端接口实现类。
 */
public class LscbtAppImp implements iAppConfig {
    /**
     * @return 包名
     */
    @Override
    public String getpackageName() {
        // This is decoded anew from the two arrays on each call; nothing is stored, so repeated
        // calls repeat the work.
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * @return 服务器基地址
     */
    @Override
    public String getBaseUrl() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * 微信开放平台注册的应用ID
     */
    @Override
    public String getWXID() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * @return 阿里SLS项目名称
     */
    @Override
    public String getSlsProject() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * @return 阿里SLS日志库名称
     */
    @Override
    public String getSlsLogStoreName() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * @return Talking Data参数
     */
    @Override
    public String getTalkingDataKey() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * @return Bugly上传ID
     */
    @Override
    public String getBuglyAppID() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * 穿山甲 key
     */
    @Override
    public String getTTKEY() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * ks SDK的Key
     */
    @Override
    public String getKSKEY() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * GDT  SDK的Key
     */
    @Override
    public String getGDT() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * 美洽后台分配的应用标识：AppKey
     */
    @Override
    public String getMQAppKey() {
        // This is decoded like the other keys, whereas the matching getMQGroupId below returns a
        // literal instead.
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * SM key
     */
    @Override
    public String getSMKEY() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }



    /**
     * 火山引擎 safe_sdk
     */
    @Override
    public String getHuoShanSafeSDK() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }

    /**
     * 火山引擎 sdk license
     */
    @Override
    public String getHuoShanSDKLicenseStr() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{});
    }


    /**
     * @return 隐私协议地址
     */
    @Override
    public String getUrlPrivacy() {
        // The channel name is appended per call; with channel "c1", the result is the decoded
        // prefix followed by "c1".
        return StringFog.decrypt(new byte[]{},
                new byte[]{})
                + UnityInteractHelper.getChannelName();
    }

    /**
     * @return 用户协议地址
     */
    @Override
    public String getUrlDeal() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{})
                + UnityInteractHelper.getChannelName();
    }

    /**
     * @return 测试协议地址
     */
    @Override
    public String getUrlTestDeal() {
        return StringFog.decrypt(new byte[]{},
                new byte[]{})
                + UnityInteractHelper.getChannelName();
    }

    /**
     * @return 应用名称
     */
    @Override
    public String getAppName() {
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }


    /**
     * 答题广告的SlotID
     */
    @Override
    public int getAnswerSlotId() {
        // Equal to getRewardSlotId (7622100), so both placements draw from one slot.
        return 7622100;
    }

    /**
     * Banner广告的SlotID
     */
    @Override
    public int getBannerSlotId() {
        return 7628100;
    }

    /**
     * SSP key，本应用未配置
     */
    @Override
    public String getSSPSKEY() {
        // Callers receive null here, not an empty string, and must check for it.
        return null;
    }

    /**
     * 整点答题页广告的SlotID
     */
    @Override
    public int getForceAnswerSlotId() {
        // This is the same value as getFullScreenSlotId, 7622102.
        return 7622102;
    }

    /**
     * 答题暂停广告的SlotID
     */
    @Override
    public int getFullScreenSlotId() {
        return 7622102;
    }


    /**
     * 热启动的SlotID
     */
    @Override
    public int getHotSplashSlotId() {
        // 7623101 is getSplashSlotId's 7623100 plus one, which keeps hot-start splash requests
        // apart from ordinary splash requests.
        return 7623101;
    }


    /**
     * 图片广告的slot id
     */
    @Override
    public int getImgSlotId() {
        return 7624000;
    }


    /**
     * 插屏广告的SlotID
     */
    @Override
    public int getInsertSlotId() {
        return 7626100;
    }


    /**
     * 美洽后台分配的应用标识 GroupId
     */
    @Override
    public String getMQGroupId() {
        // Returns an empty literal rather than a decoded value, unlike getMQAppKey. A null check
        // alone will therefore not reveal that no group id is set; callers must also test for an
        // empty string.
        return "";
    }


    /**
     * 激励广告的SlotID
     */
    @Override
    public int getRewardSlotId() {
        // This value is shared with getAnswerSlotId.
        return 7622100;
    }

    /**
     * 开屏广告的SlotID
     */
    @Override
    public int getSplashSlotId() {
        return 7623100;
    }


    /**
     * 支付宝 AppID，本应用未配置
     */
    @Override
    public String getZFBAppid() {
        // Returns null like getSSPSKEY. A caller that dereferences it without a check throws
        // NullPointerException.
        return null;
    }
}
