/*
 * Reads the sticky battery broadcast through a null receiver; empty JSON when none is kept, -1 for
 * each missing int extra.
 */
package com.mobile.mobilehardware.battery;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.mobile.mobilehardware.HardwareContext;

import org.json.JSONObject;

/** Stand-in for the hardware-info library's battery info: the last battery broadcast Android kept. */
public class BatteryInfo {
    public static JSONObject get() throws Exception {
        Intent battery = HardwareContext.get().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        JSONObject json = new JSONObject();
        if (battery == null) {
            return json;
        }
        json.put("level", battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1));
        json.put("scale", battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1));
        json.put("status", battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1));
        json.put("plugged", battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1));
        json.put("health", battery.getIntExtra(BatteryManager.EXTRA_HEALTH, -1));
        json.put("temperature", battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1));
        json.put("voltage", battery.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1));
        json.put("technology", String.valueOf(battery.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY)));
        return json;
    }
}
