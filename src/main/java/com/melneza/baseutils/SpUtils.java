package com.melneza.baseutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.BaseApplication;

/** The app's one preference store; the other preference helpers read and write through it. */
public class SpUtils {
    private static final String NAME = "app_box_prefs";

    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
