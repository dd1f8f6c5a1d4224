/*
 * Wraps the adx SDK's private preference file for boolean and string values. Each getInstance call
 * makes a new wrapper over the same file, opened through the application context.
 */
package com.lannevel.adx.sdk.tracker.report.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The adx SDK's own preference file. */
public class SharedPreferencesHelper {
    private static final String NAME = "adx_sdk_prefs";
    private final SharedPreferences prefs;

    private SharedPreferencesHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        return new SharedPreferencesHelper(context);
    }

    public void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, so a later get sees the new value at once even
        // though the write may not have reached the disk yet.
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }
}
