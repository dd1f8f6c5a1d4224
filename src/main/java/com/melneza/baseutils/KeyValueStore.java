/*
 * Forwards each boolean read and each string read or write to SpUtils, sharing its one preference
 * store.
 */
package com.melneza.baseutils;

public class KeyValueStore {
    public static boolean getBoolean(String key, boolean defValue) {
        return SpUtils.getBoolean(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return SpUtils.getString(key, defValue);
    }

    public static void putString(String key, String value) {
        SpUtils.putString(key, value);
    }
}
