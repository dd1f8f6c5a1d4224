/*
 * Forwards each tag and message to AppBoxLogger.log unchanged.
 */
package com.melneza.baseutils;

public class LogUtils {
    public static void log(String tag, String msg) {
        AppBoxLogger.log(tag, msg);
    }
}
