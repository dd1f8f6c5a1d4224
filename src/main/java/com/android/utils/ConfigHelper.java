/*
 * Fetches a remote configuration and hands it to the app. getConfigEntity posts a JSON body whose
 * single field holds the AES-encrypted device info plus the detected packages, decrypts one field
 * of the reply, and passes that text to toSuccess. toSuccess parses it into ConfigEntity, stores
 * it in the static configEntity, reports it to the callback, forwards the raw JSON to the Unity
 * side on the UI thread, logs an event and may show a notice dialog. The decrypted text lives in
 * the static result and in shared preferences, so a failed request, getConfigResult and
 * isForbidScreen can fall back to the last saved copy.
 */
package com.android.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.android.appconfig.AppConfigManager;
import com.android.utils.dialog.DialogHelper;
import com.melneza.baseutils.AesUtils;
import com.melneza.baseutils.SharedPrefUtils;
import com.melneza.retrofithttp.RetrofitHttpManager;
import com.melneza.retrofithttp.callback.SimpleCallBack;
import com.melneza.retrofithttp.exception.ApiException;
import com.google.gson.Gson;
import com.lannevel.adx.sdk.utils.DeviceInfoUtils;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfigHelper {
    public static final String URL_CONFIG_TEST = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Built during class initialisation, so AppConfigManager must already be able to give its base
     * URL the first time ConfigHelper is touched.
     */
    public static final String URL_CONFIG = StringFog.decrypt(new byte[]{}, new byte[]{}) + AppConfigManager.getInstance().getBaseUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Parsed config from the last successful toSuccess; it lets later calls skip the network.
     */
    public static ConfigEntity configEntity;
    /**
     * Decrypted config text from the newest reply, or the copy read back from preferences; it is
     * shared by the request path and the two getters below.
     */
    public static String result;
    public static void getConfigEntity(UnityPlayerActivity unityPlayerActivity, ConfigCallback configCallback) {
        // The cache is used only when a callback is given; a call with a null callback sends a
        // fresh request even if a config is already held.
        if (configEntity != null && configCallback != null) {
            configCallback.onSuccess(configEntity);
            return;
        }
        LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + URL_CONFIG);
        JSONObject requestJson =  new JSONObject();
        // Any failure while building the body is printed and swallowed, so the request is still
        // sent, possibly as an empty JSON object.
        try {
            JSONObject deviceInfo = new JSONObject(DeviceInfoUtils.getDeviceInfo(BaseApplication.getContext()));
            JSONArray installedApps = new JSONArray(getInstalledAppPackages());
            deviceInfo.put(StringFog.decrypt(new byte[]{}, new byte[]{}), installedApps);
            // Device info and the package list are encrypted together as one string, not field by
            // field.
            requestJson.put(StringFog.decrypt(new byte[]{}, new byte[]{}), AesUtils.encrypt(deviceInfo.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse(StringFog.decrypt(new byte[]{}, new byte[]{})), requestJson.toString());
        RetrofitHttpManager.post(URL_CONFIG).requestBody(requestBody).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object response) {
                handleConfigResponse((String) response);
            }

            @Override
            public void onError(ApiException apiException) {
                LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + apiException.getMessage());
                // Fall back to the last cached config when the request fails
                String cachedResult = SharedPrefUtils.getString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                if (!TextUtils.isEmpty(cachedResult)) {
                    LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + cachedResult);
                    try {
                        // The return is reached only if toSuccess completes; any exception it
                        // throws drops through to the error callback below.
                        toSuccess(unityPlayerActivity, configCallback, cachedResult);
                        return;
                    } catch (Exception unused) { // a cached text that is no config: the request's error stands
                    }
                }
                LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + apiException.getMessage());
                if (configCallback != null) {
                    configCallback.onError(apiException);
                }
            }

            // result is set before toSuccess and written to preferences only after it returns, so
            // a reply that decrypts but does not parse changes result in memory but leaves the
            // saved copy untouched.
            public void handleConfigResponse(String response) {
                LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + response);
                try {
                    result = AesUtils.decrypt(new JSONObject(response).optString(StringFog.decrypt(new byte[]{}, new byte[]{})));
                    LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + result);
                    toSuccess(unityPlayerActivity, configCallback, result);
                    SharedPrefUtils.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), result);
                } catch (Exception e) {
                    LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
                    HashMap<String, String> hashMap = new HashMap<>();
                    // If decryption threw, result still holds the previous text, or null before
                    // any success, and that value is what gets tracked.
                    hashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), result);
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), hashMap);
                    if (configCallback != null) {
                        configCallback.onError(e);
                    }
                }
            }
        });
    }

    private static void toSuccess(UnityPlayerActivity unityPlayerActivity, ConfigCallback configCallback, final String configJson) {
        // The assignment comes before the callback, so code reached from onSuccess already sees
        // the new static configEntity.
        configEntity = Objects.requireNonNull(new Gson().fromJson(configJson, ConfigEntity.class)); // an empty text is no config
        if (configCallback != null) {
            configCallback.onSuccess(configEntity);
        }
        // unityPlayerActivity must be non-null here. The Unity side gets the raw JSON, so keys
        // that ConfigEntity does not declare still reach it.
        unityPlayerActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                UnityInteractHelper.JavaCallCSharp(StringFog.decrypt(new byte[]{}, new byte[]{}), configJson);
            }
        });
        LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + configEntity.hs_flag);
        LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + configEntity.sm_flag);
        LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + configEntity.td_flag);
        LogOut.debug(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + configEntity.ysdk_flag);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), configJson);
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), hashMap);
        // The dialog appears only for non-empty notice_content; notice_delay is passed as is, 0
        // when the key is missing from the JSON.
        if (TextUtils.isEmpty(configEntity.notice_content)){
            return;
        }
        DialogHelper.showNoticeContentDialg(unityPlayerActivity, configEntity.notice_content, configEntity.notice_delay);
    }

    /**
     * Loads from preferences only when result is null or empty, and returns the text without
     * parsing it; with nothing saved it returns "".
     */
    public static String getConfigResult() {
        if (TextUtils.isEmpty(result)) {
            result = SharedPrefUtils.getString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
        }
        return result;
    }

    /**
     * Parses the text on every call and never touches the static configEntity; a missing or
     * unparsable config yields false.
     */
    public static boolean isForbidScreen() {
        boolean forbidScreen = false;
        try {
            if (TextUtils.isEmpty(result)) {
                result = SharedPrefUtils.getString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            }
            if (!TextUtils.isEmpty(result)) {
                // This local shadows the static field, so the parse here does not fill the cache.
                ConfigEntity configEntity = new Gson().fromJson(result, ConfigEntity.class);
                if (configEntity != null) {
                    forbidScreen = configEntity.forbid_screen;
                }
            }
        } catch (Exception unused) {
        }
        return forbidScreen;
    }

    /**
     * A package counts as installed only if it has a launch intent, so an installed app without a
     * launcher activity is reported as absent.
     */
    private static boolean isAppInstalled(String packageName, Context context) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        return intent != null;
    }

    private static List<String> getInstalledAppPackages() {
        List<String> installedApps = new ArrayList<>();
        // Only the packages named here are probed; the result keeps their order.
        List<String> toCheckApps = Arrays.asList(new String[]{
        });
        for (String toCheckApp : toCheckApps) {
            if (isAppInstalled(toCheckApp,BaseApplication.getContext())) {
                installedApps.add(toCheckApp);
            }
        }
        return installedApps;
    }

    /**
     * onError receives either the request's ApiException or the exception from decrypting or
     * parsing the reply.
     */
    public interface ConfigCallback {
        void onError(Exception exc);

        void onSuccess(ConfigEntity configEntity);
    }

    /**
     * Gson maps JSON keys to these field names. Because the class has a no-arg constructor, the
     * initialisers run first, so a reply without "sm_flag" leaves it true and one without
     * "forbid_screen" leaves it false.
     */
    public static class ConfigEntity implements Serializable {
        public long notice_delay;
        public long per_dialog_delay;
        public boolean location_flag = false;
        public boolean sm_flag = true;
        public boolean td_flag = true;
        public boolean vv_flag = true;
        public boolean hs_flag = true;
        public boolean ck_flag = false;
        public boolean tly_flag = false;
        public boolean dir_flag = false;
        public boolean req_perm_flag = false;
        public boolean forbid_screen = false;
        public boolean ysdk_flag = false;
        public boolean use_ysdk = false;
        public String notice_content;
        /**
         * The OCR values default to "" rather than null when the reply omits them.
         */
        public String ocrKey = "";
        public String ocrSecret = "";
    }
}
