/*
 * Flags a debuggable build, an attached debugger, and adb enabled in global settings.
 */
package com.mobile.mobilehardware.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.provider.Settings;

import com.mobile.mobilehardware.HardwareContext;

import org.json.JSONObject;

/** Stand-in for the hardware-info library's debug check: debuggable app, attached debugger, adb on. */
public class DebugInfo {
    public static JSONObject get() throws Exception {
        Context context = HardwareContext.get();
        JSONObject json = new JSONObject();
        json.put("isDebuggable", (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        json.put("isDebuggerConnected", Debug.isDebuggerConnected());
        json.put("isAdbEnabled", Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1);
        return json;
    }
}
