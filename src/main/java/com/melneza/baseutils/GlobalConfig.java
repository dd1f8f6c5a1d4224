package com.melneza.baseutils;

/** Values the app learns at run time and shares. */
public class GlobalConfig {
    private static final GlobalConfig INSTANCE = new GlobalConfig();
    private volatile String oaid = "";

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
