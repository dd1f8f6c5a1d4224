/*
 * Both methods make the same SpUtils calls as AppBoxPreferences.getBoolean and
 * AppBoxPrefs.putBoolean, so one key reads the same through either wrapper.
 */
package com.melneza.baseutils;

/** Boolean preferences: getBoolean reads, putBoolean writes. */
public class BooleanPreferences {
    public static boolean getBoolean(String key, boolean defValue) {
        return SpUtils.getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SpUtils.putBoolean(key, value);
    }
}
