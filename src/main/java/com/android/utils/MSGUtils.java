/*
 * Gathers app and device readings from the mobilehardware library, logs each one, and sends them
 * as string values in a single MultiProcessBoxTracker event. Every reading is taken in its own try
 * block, so a failing probe only leaves its key out of the map while the remaining probes still
 * run. The event is sent even when every probe fails, in which case the map is empty.
 */
package com.android.utils;

import android.app.Activity;

import com.melneza.baseutils.AppBoxLogger;
import com.mobile.mobilehardware.app.AppInfo;
import com.unity3d.player.StringFog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MSGUtils {
	/**
	 * Log tag shared by every AppBoxLogger call below.
	 */
	private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    // Collects the device hardware details and reports them as a single event.
    public static void startMSGReport(Activity activity) {
        // Keys are added only for probes that succeed; the map is handed to the tracker at the
        // end.
        Map<String, String> map = new HashMap<String, String>();
        try {
            JSONObject json = AppInfo.get();
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + json);
            // The whole AppInfo JSON is logged, but only one field of it is reported; a missing
            // field gives an empty string.
            String appInfo = json.optString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + appInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Each probe's result is stored as its toString text; if get() returned null, the
            // toString call would throw and the catch would skip this key.
            String bandInfo = com.mobile.mobilehardware.band.BandInfo.get().toString();
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + bandInfo);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + bandInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String batteryInfo = com.mobile.mobilehardware.battery.BatteryInfo.get().toString();
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + batteryInfo);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + batteryInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String cpuInfo = com.mobile.mobilehardware.cpu.CpuInfo.get().toString();
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + cpuInfo);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + cpuInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String debugInfo = com.mobile.mobilehardware.debug.DebugInfo.get().toString();
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + debugInfo);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + debugInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String emulatorInfo = com.mobile.mobilehardware.emulator.EmulatorInfo.get().toString();
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + emulatorInfo);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + emulatorInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String memInfo = com.mobile.mobilehardware.memory.MemoryInfo.get().toString();
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + memInfo);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + memInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String openInfo = com.mobile.mobilehardware.moreopen.MoreOpenInfo.get().toString();
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + openInfo);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + openInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String netInfo = com.mobile.mobilehardware.network.NetworkInfo.get().toString();
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + netInfo);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + netInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The x86 check yields a boolean, stored as the text "true" or "false".
            boolean isELFInBuilding = com.mobile.mobilehardware.elf.ElfCheck.isX86();
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + isELFInBuilding);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + isELFInBuilding);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String sdCardInfo = com.mobile.mobilehardware.sdcard.SdCardInfo.get().toString();
            AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + sdCardInfo);
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + sdCardInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sent once after all probes, with whatever keys were collected.
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);

    }
}
