/*
 * String reads and writes, each passed straight to SpUtils and its shared preference store.
 */
package com.melneza.baseutils;

public class SharedPrefUtils {
    public static String getString(String key, String defValue) {
        return SpUtils.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SpUtils.putString(key, value);
    }
}
