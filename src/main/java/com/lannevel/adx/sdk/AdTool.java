package com.lannevel.adx.sdk;

import android.content.Context;

import com.BaseApplication;

/** The adx SDK's entry: the app's context and the manager of the ad setting. */
public class AdTool {
    private static final AdTool INSTANCE = new AdTool();
    private final AdxManager adxManager = new AdxManager();

    public static AdTool getAdTool() {
        return INSTANCE;
    }

    public Context getContext() {
        return BaseApplication.getContext();
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }
}
