/*
 * Joins ActivityManager's system memory with this runtime's heap maximum and free bytes.
 */
package com.mobile.mobilehardware.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.mobile.mobilehardware.HardwareContext;

import org.json.JSONObject;

/** Stand-in for the hardware-info library's memory info: the system's and this process's memory. */
public class MemoryInfo {
    public static JSONObject get() throws Exception {
        ActivityManager manager = (ActivityManager) HardwareContext.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memory);
        JSONObject json = new JSONObject();
        json.put("totalMem", memory.totalMem);
        json.put("availMem", memory.availMem);
        json.put("lowMemory", memory.lowMemory);
        json.put("appMaxMemory", Runtime.getRuntime().maxMemory());
        json.put("appFreeMemory", Runtime.getRuntime().freeMemory());
        return json;
    }
}
