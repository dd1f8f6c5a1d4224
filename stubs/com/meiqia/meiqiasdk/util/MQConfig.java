package com.meiqia.meiqiasdk.util;

import com.meiqia.meiqiasdk.callback.MQActivityLifecycleCallback;

/** Stands in for Meiqia's global settings: the chat screen's lifecycle callback. */
public class MQConfig {
    private static MQActivityLifecycleCallback lifecycleCallback;

    public static void setActivityLifecycleCallback(MQActivityLifecycleCallback callback) {
        lifecycleCallback = callback;
    }

    public static MQActivityLifecycleCallback getActivityLifecycleCallback() {
        return lifecycleCallback;
    }
}
