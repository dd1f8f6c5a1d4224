/*
 * Collects an activity, a request code and permission names through chained calls. request then
 * asks the system only for the permissions that are still denied. Each of those is recorded as
 * asked, so that MPermissionUtil can later tell which refusals the system no longer prompts for.
 */
package com.android.utils.permission;

import android.app.Activity;
import android.os.Build;

import java.util.List;

/** Builds a runtime-permission request: MPermission.with(activity).addRequestCode(code).permissions(...).request(). */
public class MPermission {
    private final Activity activity;
    private int requestCode;
    private String[] permissions = new String[0];

    private MPermission(Activity activity) {
        this.activity = activity;
    }

    public static MPermission with(Activity activity) {
        return new MPermission(activity);
    }

    public MPermission addRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public MPermission permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /** Asks the system for the permissions not yet granted; the answer comes to the activity's onRequestPermissionsResult. */
    public void request() {
        List<String> denied = MPermissionUtil.findDeniedPermissions(activity, permissions);
        // With nothing denied, which includes the case where no permissions were set, the system
        // is not asked and no result callback follows.
        if (denied.isEmpty()) {
            return;
        }
        // Below API 23 there are no runtime requests, so nothing is asked and nothing is marked as
        // asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MPermissionUtil.markAsked(denied);
            activity.requestPermissions(denied.toArray(new String[0]), requestCode);
        }
    }
}
