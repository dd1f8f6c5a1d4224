package com.mobile.mobilehardware.cpu;

import android.os.Build;

import org.json.JSONArray;
import org.json.JSONObject;

/** Stand-in for the hardware-info library's cpu info: cores, ABIs and hardware name. */
public class CpuInfo {
    public static JSONObject get() throws Exception {
        JSONObject json = new JSONObject();
        json.put("cores", Runtime.getRuntime().availableProcessors());
        json.put("abis", new JSONArray(Build.SUPPORTED_ABIS));
        json.put("hardware", Build.HARDWARE);
        json.put("board", Build.BOARD);
        return json;
    }
}
