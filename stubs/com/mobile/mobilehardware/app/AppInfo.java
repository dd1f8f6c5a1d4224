/*
 * Reads app name, package, versions, target SDK and install times from the package manager into
 * JSON.
 */
package com.mobile.mobilehardware.app;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.mobile.mobilehardware.HardwareContext;

import org.json.JSONObject;

/** Stand-in for the hardware-info library's app info: what the package manager reports about this app. */
public class AppInfo {
    public static JSONObject get() throws Exception {
        Context context = HardwareContext.get();
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        JSONObject json = new JSONObject();
        json.put("appName", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        json.put("packageName", info.packageName);
        json.put("versionName", info.versionName);
        json.put("versionCode", info.versionCode);
        json.put("targetSdkVersion", context.getApplicationInfo().targetSdkVersion);
        json.put("firstInstallTime", info.firstInstallTime);
        json.put("lastUpdateTime", info.lastUpdateTime);
        return json;
    }
}
