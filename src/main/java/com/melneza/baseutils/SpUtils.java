package com.melneza.baseutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.BaseApplication;

/**
 * The app's one preference store; the other preference helpers read and write through it.
 * Booleans and strings are kept apart (each type under its own key prefix), so a string stored under a key
 * never hides a boolean stored under the same key.
 */
public class SpUtils {
    private static final String NAME = "app_box_prefs";
    private static final String BOOLEAN = "b:";
    private static final String STRING = "s:";

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(BOOLEAN + key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(BOOLEAN + key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(STRING + key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(STRING + key, value).apply();
    }
}
