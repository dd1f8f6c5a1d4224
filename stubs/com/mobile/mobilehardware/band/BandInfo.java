package com.mobile.mobilehardware.band;

import android.os.Build;

import org.json.JSONObject;

/** Stand-in for the hardware-info library's baseband info: the radio and boot versions Android reports. */
public class BandInfo {
    public static JSONObject get() throws Exception {
        JSONObject json = new JSONObject();
        json.put("baseBand", String.valueOf(Build.getRadioVersion()));
        json.put("bootloader", Build.BOOTLOADER);
        json.put("hardware", Build.HARDWARE);
        json.put("display", Build.DISPLAY);
        return json;
    }
}
