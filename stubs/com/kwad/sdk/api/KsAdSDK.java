package com.kwad.sdk.api;

/** Stand-in for Kuaishou's SDK entry: hands out the ad loader. */
public class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
