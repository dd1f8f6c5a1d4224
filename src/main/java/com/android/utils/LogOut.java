/*
 * Passes debug and error log lines, with their tag, straight to AppBoxLogger's d and error.
 */
package com.android.utils;

import com.melneza.baseutils.AppBoxLogger;

public class LogOut {
    public static void debug(String tag, String msg) {
        AppBoxLogger.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        AppBoxLogger.error(tag, msg);
    }
}
