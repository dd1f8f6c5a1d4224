package com.android.utils.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.melneza.baseutils.SpUtils;

import java.util.ArrayList;
import java.util.List;

/** Looks up the state of runtime permissions. */
public class MPermissionUtil {
    private static final String ASKED = "mpermission_asked_";

    /** The permissions not granted. */
    public static List<String> findDeniedPermissions(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** The denied permissions the system will still ask about (the user refused without "don't ask again"). */
    public static List<String> findDeniedPermissionWithoutNeverAskAgain(Activity activity, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : findDeniedPermissions(activity, permissions)) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** The denied permissions the system no longer asks about: asked before, and no rationale is wanted any more. */
    public static List<String> findNeverAskAgainPermissions(Activity activity, String... permissions) {
        List<String> neverAsk = new ArrayList<>();
        for (String permission : findDeniedPermissions(activity, permissions)) {
            if (SpUtils.getBoolean(ASKED + permission, false)
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                neverAsk.add(permission);
            }
        }
        return neverAsk;
    }

    static void markAsked(List<String> permissions) {
        for (String permission : permissions) {
            SpUtils.putBoolean(ASKED + permission, true);
        }
    }
}
