package com.lannevel.union.sdk.utils;

/** Checks an ad's download package name. */
public class PkgInstallUtils {
    /** True when the ad has a source and its package name is a well-formed Android package name. */
    public static boolean isMatchPkgName(String pkgName, String source) {
        return source != null && !source.isEmpty() && pkgName != null
                && pkgName.matches("[a-zA-Z][a-zA-Z0-9_]*(\\.[a-zA-Z][a-zA-Z0-9_]*)+");
    }
}
