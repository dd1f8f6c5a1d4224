/*
 * Collects the device's brand, model, OS version, screen metrics and language, the package name,
 * and the device id and client version that AConfig gives, into one JSON object and returns its
 * text.
 */
package com.lannevel.adx.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.g.is.AConfig;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/** What Android reports about the device, as JSON text. */
public class DeviceInfoUtils {
    public static String getDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        // A JSONException from put is swallowed and the fields put so far are still returned, so
        // at worst the result is "{}".
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            info.put("brand", Build.BRAND);
            info.put("model", Build.MODEL);
            info.put("manufacturer", Build.MANUFACTURER);
            info.put("os_version", Build.VERSION.RELEASE);
            info.put("sdk_int", Build.VERSION.SDK_INT);
            info.put("screen_width", metrics.widthPixels);
            info.put("screen_height", metrics.heightPixels);
            info.put("density", metrics.density);
            // Only the language code, such as "en", without the country.
            info.put("language", Locale.getDefault().getLanguage());
            info.put("device_id", AConfig.getDeviceID());
            info.put("package_name", context.getPackageName());
            info.put("app_version", AConfig.getClientVersion());
        } catch (JSONException ignored) {
        }
        return info.toString();
    }
}
