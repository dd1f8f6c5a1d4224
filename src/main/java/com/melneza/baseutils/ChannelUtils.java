/*
 * Reads the CHANNEL meta-data entry from the app's own manifest. It returns that entry as text, or
 * an empty string when the entry is missing or the package lookup fails.
 */
package com.melneza.baseutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/** The distribution channel, from the manifest's meta-data. */
public class ChannelUtils {
    private static final String KEY = "CHANNEL";

    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The Bundle value is an Object, so String.valueOf turns a value stored as a number
            // into its digits.
            if (info.metaData != null && info.metaData.get(KEY) != null) {
                return String.valueOf(info.metaData.get(KEY));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return "";
    }
}
