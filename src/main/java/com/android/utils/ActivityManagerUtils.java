/*
 * Tracks the activity that was most recently created or resumed, using lifecycle callbacks
 * registered on the application. Code without an activity of its own can then reach the screen in
 * front, for example to show the permission tips dialog. One shared instance holds the reference,
 * and it is weak, so a tracked activity can still be garbage-collected.
 */
package com.android.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.android.utils.dialog.DialogHelper;

import java.lang.ref.WeakReference;

/** Knows the activity in front, from the lifecycle callbacks that BaseApplication registers. */
public class ActivityManagerUtils implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManagerUtils INSTANCE = new ActivityManagerUtils();
    /**
     * Starts empty, so getCurrentActivity returns null until the first activity is created, and
     * deniedPhoneStatus then does nothing.
     */
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityManagerUtils getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    /** The phone-state permission is off for good: shows the tips dialog that leads to this app's settings page. */
    public void deniedPhoneStatus() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            DialogHelper.showPermissionTipsDialog(activity);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only when the destroyed activity is the tracked one; destroying an activity
        // behind the front one keeps the reference.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
