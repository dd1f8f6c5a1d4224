/*
 * Writes a boolean preference by handing the key and value straight to SpUtils.
 */
package com.melneza.baseutils;

public class AppBoxPrefs {
    public static void putBoolean(String key, boolean value) {
        SpUtils.putBoolean(key, value);
    }
}
