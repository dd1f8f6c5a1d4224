/*
 * Reports the active network; with none, gives not connected, type none, empty subtype.
 */
package com.mobile.mobilehardware.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.mobile.mobilehardware.HardwareContext;

import org.json.JSONObject;

/** Stand-in for the hardware-info library's network info: the active network Android reports. */
public class NetworkInfo {
    public static JSONObject get() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) HardwareContext.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo active = manager.getActiveNetworkInfo();
        JSONObject json = new JSONObject();
        json.put("connected", active != null && active.isConnected());
        json.put("type", active == null ? "none" : active.getTypeName());
        json.put("subtype", active == null ? "" : active.getSubtypeName());
        return json;
    }
}
