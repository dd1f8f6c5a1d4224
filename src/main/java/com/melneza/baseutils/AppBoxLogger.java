/*
 * Wraps android.util.Log. Every debug-style call ends in Log.d, while i and error go to Log.i and
 * Log.e.
 */
package com.melneza.baseutils;

import android.util.Log;

/** The app's logger; LogUtils and LogOut hand on to it. */
public class AppBoxLogger {
    private static final String TAG = "AppBox";

    public static void d(String tag, String msg) {
        // String.valueOf makes a null message log as the text "null".
        Log.d(tag, String.valueOf(msg));
    }

    /**
     * Without a tag argument, AppBox is used.
     */
    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void log(String msg) {
        d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
