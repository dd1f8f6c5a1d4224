/*
 * Checks notification and runtime-permission state and reports permissions the user denied. A null
 * context falls back to the application context from AppContextProvider. Every permission lookup
 * goes through MPermissionUtil, using the activity that ActivityManagerUtils holds as current, so
 * those methods need a current activity to give a meaningful answer. reportPermissionDenied joins
 * the denied names into one string, logs it, may set a preference flag, and sends the string as a
 * tracker event. requestPhoneStatusPermission either hands off to a denied path or starts a new
 * request through MPermission.
 */
package com.android.utils.permission;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.android.utils.ActivityManagerUtils;
import com.android.utils.MultiProcessBoxTracker;
import com.melneza.baseutils.AppBoxLogger;
import com.melneza.baseutils.AppBoxPrefs;
import com.melneza.baseutils.AppContextProvider;
import com.unity3d.player.StringFog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhonePermissionUtils {


    /**
     * A null context is swapped for the application context; if that is null too, the check below
     * answers true.
     */
    public static boolean checkNotifySetting(Context context) {
        if (context == null) {
            context = AppContextProvider.getContext();
        }
        return checkNotificationPermission(context);
    }
    /**
     * 判断是否有通知权限
     */
    private static boolean checkNotificationPermission(Context context ) {
        // With no context at all the check answers true, so an unknown state is treated as
        // enabled.
        if (context != null) {
            return NotificationManagerCompat.from(context).areNotificationsEnabled();
        } else {
            return true;
        }
    }

    /**
     * The two branches build the same event and differ only in which lookup supplies the denied
     * list: findDeniedPermissions when hasNeverAskAgain is true,
     * findDeniedPermissionWithoutNeverAskAgain otherwise. A null list ends the call with nothing
     * logged, stored or sent.
     */
    public static void reportPermissionDenied(boolean hasNeverAskAgain,String[] permissions) {
        Map<String, String> map = new HashMap<>();
        if (hasNeverAskAgain) {
            List<String> deniedPermissions = MPermissionUtil.findDeniedPermissions(ActivityManagerUtils.getInstance().getCurrentActivity(), permissions);
            if (deniedPermissions == null) return;
            // Each name is followed by the same separator, so the joined string ends with one; an
            // empty list gives an empty string, and the event is still sent.
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < deniedPermissions.size(); i++) {
                sb.append(deniedPermissions.get(i)).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }

            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sb.toString());
            AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sb.toString());
            // The preference flag is only ever set to true here, never cleared, once the joined
            // string contains either marker.
            if (sb.toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{})) ||
                    sb.toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                AppBoxPrefs.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            }
            MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        } else {
            List<String> deniedPermissions = MPermissionUtil.findDeniedPermissionWithoutNeverAskAgain(ActivityManagerUtils.getInstance().getCurrentActivity(), permissions);
            if (deniedPermissions == null) return;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < deniedPermissions.size(); i++) {
                sb.append(deniedPermissions.get(i)).append(StringFog.decrypt(new byte[]{}, new byte[]{}));
            }
            //自定义事件上报
            map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), sb.toString());
            AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + sb.toString());
            if (sb.toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{})) ||
                    sb.toString().contains(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
                AppBoxPrefs.putBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
            }
            MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        }
    }

    public static void requestPhoneStatusPermission() {
        AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        // If the permission is already in the never-ask-again state, a new request could not
        // prompt the user, so control passes to deniedPhoneStatus instead.
        if (MPermissionUtil.findNeverAskAgainPermissions(ActivityManagerUtils.getInstance().getCurrentActivity(), StringFog.decrypt(new byte[]{}, new byte[]{})).size() > 0) {
            ActivityManagerUtils.getInstance().deniedPhoneStatus();
        } else {
            MPermission.with(ActivityManagerUtils.getInstance().getCurrentActivity())
                    .addRequestCode(4113)
                    .permissions(StringFog.decrypt(new byte[]{}, new byte[]{}))
                    .request();
        }
    }

    /**
     * True when findDeniedPermissions finds none of the checked permissions denied for the current
     * activity.
     */
    public static boolean isPermissionGranted() {
        List<String> deniedPermissions = MPermissionUtil.findDeniedPermissions(ActivityManagerUtils.getInstance().getCurrentActivity(), StringFog.decrypt(new byte[]{}, new byte[]{}));
        return deniedPermissions.size() <= 0;
    }

}
