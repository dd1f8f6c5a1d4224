/*
 * An activity counts as alive only when it is non-null, not finishing and not yet destroyed.
 */
package com.melneza.baseutils;

import android.app.Activity;

public class ActivityUtils {
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
