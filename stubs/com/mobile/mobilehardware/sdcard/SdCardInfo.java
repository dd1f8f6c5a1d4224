/*
 * Gives storage state, adding sizes only when mounted and the folder exists.
 */
package com.mobile.mobilehardware.sdcard;

import android.os.Environment;
import android.os.StatFs;

import org.json.JSONObject;

import java.io.File;

/** Stand-in for the hardware-info library's sd-card info: state and size of the external storage. */
public class SdCardInfo {
    public static JSONObject get() throws Exception {
        JSONObject json = new JSONObject();
        String state = Environment.getExternalStorageState();
        json.put("state", state);
        File dir = Environment.getExternalStorageDirectory();
        if (Environment.MEDIA_MOUNTED.equals(state) && dir != null && dir.exists()) {
            StatFs stat = new StatFs(dir.getPath());
            json.put("totalBytes", stat.getTotalBytes());
            json.put("availableBytes", stat.getAvailableBytes());
        }
        return json;
    }
}
