package com.volcengine.mobsecBiz.metasec.ml;

import android.util.Log;

/** Stands in for the volcengine security SDK's per-app manager, which reports business scenes. */
public class MSManager {
    final MSConfig config;

    MSManager(MSConfig config) {
        this.config = config;
    }

    public void report(String scene) {
        Log.i("MSManager", "report scene '" + scene + "' for app " + config.appId);
    }
}
