/*
 * Sets up the MSManagerUtils security SDK from the app configuration and forwards the device token
 * it yields to Unity's C# side. initSafeSDK must run first: it fills appId and licenseStr,
 * registers the observer that receives the token, then requests one. A loaded token goes into
 * dev_token, a fixed scene is reported and the token is posted to Unity on the UI thread;
 * reportByMS and getDev_token read this shared state later.
 */
package com.android.utils;

import android.text.TextUtils;

import com.android.UnityInteractHelper;
import com.android.appconfig.AppConfigManager;
import com.melneza.baseutils.AppBoxLogger;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;
import com.volcengine.mobsecBiz.metasec.listener.ITokenObserver;
import com.volcengine.mobsecBiz.metasec.ml.MSConfig;
import com.volcengine.mobsecBiz.metasec.ml.MSManagerUtils;

public class TTSafeSDKUtils {

    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Stays empty until initSafeSDK reads the configuration.
     */
    private static String appId = "";
    private static String licenseStr = "";

    /**
     * Null until the first non-empty token arrives.
     */
    private static String dev_token;

    /**
     * 初始化safesdk meta sec sdk初始化
     *
     * @param activity
     */
    public static void initSafeSDK(UnityPlayerActivity activity, String channel) {
        appId = AppConfigManager.getInstance().getHuoShanSafeSDK();
        licenseStr = AppConfigManager.getInstance().getHuoShanSDKLicenseStr();
        // If either value is missing, the SDK is never initialized and no token is ever delivered.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(licenseStr)) {
            return;
        }
        initMetaSec(activity, channel);
        MSManagerUtils.initToken(appId);
    }

    private static void initMetaSec(UnityPlayerActivity activity, String channel) {
        MSConfig msConfig = new MSConfig.Builder(appId, licenseStr, 99999)
                .setChannel(channel)
                .addAdvanceInfo(StringFog.decrypt(new byte[]{}, new byte[]{}),
                        StringFog.decrypt(new byte[]{}, new byte[]{}))
                .addDataObserver(new ITokenObserver() {
                    @Override
                    public void onTokenLoaded(String token) {
                        AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}),
                                StringFog.decrypt(new byte[]{}, new byte[]{}) + token);
                        onRegisterSuccess(activity, token);
                    }
                }).build();
        MSManagerUtils.init(activity.getApplicationContext(), msConfig);
    }

    private static void onRegisterSuccess(UnityPlayerActivity activity, String token) {
        try {
            // An empty token keeps any earlier token, yet the report and the Unity call still run
            // with that earlier value, or null.
            if (!TextUtils.isEmpty(token)) {
                dev_token = token;
            }
            //业务上报
            MSManagerUtils.get(appId).report(StringFog.decrypt(new byte[]{}, new byte[]{}));
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // dev_token is read when this Runnable runs, not when it is posted, so a newer
                    // token stored in between is the one sent.
                    AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}),
                            StringFog.decrypt(new byte[]{}, new byte[]{}) + dev_token);
                    UnityInteractHelper.JavaCallCSharp(StringFog.decrypt(new byte[]{}, new byte[]{}), dev_token);
                }
            });

        } catch (Exception e) {
            // Failures in reporting or posting are only logged, and the stored token stays set.
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
        }
    }

    public static void reportByMS(String sceneName){
        try {
            // Any exception from get or report is dropped, so callers cannot tell whether the
            // report went out.
            MSManagerUtils.get(appId).report(sceneName);
        }catch (Exception e){}
    }

    public static String getDev_token() {
        // Returns null until the SDK has delivered a token.
        AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + dev_token);
        return dev_token;
    }

    /**
     * Constants meant as scene names for reportByMS.
     */
    public class SceneName {
        // 登录
        public static final String SCENE_LOGIN = StringFog.decrypt(new byte[]{}, new byte[]{});
        // 观看广告
        public static final String SCENE_WATCH_AD = StringFog.decrypt(new byte[]{}, new byte[]{});
        // 提现
        public static final String SCENE_WITHDRAW = StringFog.decrypt(new byte[]{}, new byte[]{});
    }


}
