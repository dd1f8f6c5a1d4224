/*
 * Marks an emulator when any known build string matches, and returns the strings checked.
 */
package com.mobile.mobilehardware.emulator;

import android.os.Build;

import org.json.JSONObject;

/** Stand-in for the hardware-info library's emulator check: the build values emulators are known by. */
public class EmulatorInfo {
    public static JSONObject get() throws Exception {
        boolean emulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu")
                || Build.PRODUCT.contains("sdk");
        JSONObject json = new JSONObject();
        json.put("isEmulator", emulator);
        json.put("fingerprint", Build.FINGERPRINT);
        json.put("model", Build.MODEL);
        json.put("hardware", Build.HARDWARE);
        json.put("product", Build.PRODUCT);
        return json;
    }
}
