package com.lannevel.union.sdk;

/** The ad-union SDK's entry. */
public class AdUnionTool {
    private static final String SDK_VERSION_NAME = "3.6.0";

    public static String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }
}
