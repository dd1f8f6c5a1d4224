package com.tencent.ysdk.framework.common;

/** Stands in for Tencent YSDK's sign-in platforms (only the guest account is used here). */
public enum ePlatform {
    Guest
}
