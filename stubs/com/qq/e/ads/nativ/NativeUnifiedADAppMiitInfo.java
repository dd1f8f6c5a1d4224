package com.qq.e.ads.nativ;

/** Stand-in for GDT's (Tencent Youlianghui) advertised-app facts: its name. */
public class NativeUnifiedADAppMiitInfo {
    private final String appName;

    public NativeUnifiedADAppMiitInfo(String appName) {
        this.appName = appName;
    }

    public String getAppName() {
        return appName;
    }
}
