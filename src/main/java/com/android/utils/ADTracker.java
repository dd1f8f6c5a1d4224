/*
 * Reports three ad-related events through ReportHandler.onCoreEvent, each with a map of string
 * parameters. Every method first reads a boolean preference that defaults to true and returns
 * without reporting while it is true, so nothing is sent until that flag is stored as false.
 */
package com.android.utils;

import com.melneza.baseutils.BooleanPreferences;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.unity3d.player.StringFog;

import java.util.HashMap;
import java.util.Map;

public class ADTracker {

    public static void setLeaveDuration(String adName, long value) {

        if (BooleanPreferences.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            return;
        }

        Map<String, String> map = new HashMap<>();

        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adName);
        // The long is converted with String.valueOf because the map holds only strings; for
        // example, 1500 becomes "1500".
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), String.valueOf(value));

        ReportHandler.onCoreEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    public static void enterPage(String adName) {
        if (BooleanPreferences.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), adName);

        ReportHandler.onCoreEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    public static void appLaunch() {
        if (BooleanPreferences.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            return;
        }

        HashMap<String, String> map = new HashMap<>();

        ReportHandler.onCoreEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }
}
