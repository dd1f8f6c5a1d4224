/*
 * Reads the device's ANDROID_ID, the package name and the version name through ContextHolder's
 * context. Each getter returns an empty string instead of null when the context or the value is
 * missing, so report fields are always strings.
 */
package com.g.is;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.melneza.baseutils.ContextHolder;

/** What the report engine knows of the app and the device. */
public class AConfig {
    @SuppressLint("HardwareIds")
    public static String getDeviceID() {
        Context context = ContextHolder.getContext();
        String id = context == null ? null
                : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getPackageName() {
        Context context = ContextHolder.getContext();
        return context == null ? "" : context.getPackageName();
    }

    public static String getClientVersion() {
        Context context = ContextHolder.getContext();
        // A null context throws NullPointerException here, which the RuntimeException branch
        // catches, so the result is "" as in the other getters.
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }
}
