package com.mobile.mobilehardware;

import android.content.Context;

/**
 * Stand-in for the hardware-info library's context holder (the library com.mobile.mobilehardware
 * is not served): the running application, as Android's ActivityThread knows it.
 */
public final class HardwareContext {
    private HardwareContext() {
    }

    public static Context get() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
    }
}
