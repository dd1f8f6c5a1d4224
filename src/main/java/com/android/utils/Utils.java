/*
 * Holds static helpers for an Activity: four checks that report whether the screen has a notch,
 * each through a different system lookup, and a path that publishes a launcher shortcut. The
 * class, method, property and feature names for these lookups all come from StringFog.decrypt, so
 * nothing here is compiled against them. showShortcut gates on ad state, picks one of three
 * drawables by the icon key and hands off to onAddShortcut, which makes the ShortcutManagerCompat
 * call.
 */
package com.android.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.lannevel.adx.sdk.AdTool;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

import java.lang.reflect.Method;
import java.util.Collections;

public class Utils {

    public static boolean hasNotchVIVO(Activity activity){
        boolean hasNotch = false;
        try {
            Class FtFeature = Class.forName(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}));
            Method method = FtFeature.getMethod(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}), int.class);
            // The receiver is ignored for a static method, and the cast unboxes the result; a
            // non-boolean result throws ClassCastException, which is caught below so false is
            // returned.
            hasNotch = (boolean) method.invoke(FtFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNotch;
    }

    public static boolean hasNotchOPPO(Activity activity){
        // Unlike the other checks this one has no try block, so any exception from the package
        // manager reaches the caller.
        return activity.getPackageManager().hasSystemFeature(StringFog.decrypt(new byte[]{}
                ,new byte[]{}));
    }

    @SuppressLint("PrivateApi")
    public  static boolean hasNotchXiaoMi(Activity activity){
        boolean hasNotch = false;
        try {
            Class systemProperties = Class.forName(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}));
            Method method = systemProperties.getMethod(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}), String.class, int.class);
            // Reads an integer property with default 0 and counts only the exact value 1 as a
            // notch; any other value, including the default when the property is absent, gives
            // false.
            hasNotch = ((int) method.invoke(systemProperties,StringFog.decrypt(new byte[]{}
                    ,new byte[]{}), 0))==1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasNotch;
    }

    @SuppressLint("PrivateApi")
    public static boolean hasNotchHw(Activity activity){
        boolean ret = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            // The class is loaded through the activity's own class loader; a missing class or
            // method throws, and the empty catch leaves ret false without logging.
            Class HwNotchSizeUtil = cl.loadClass(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}));
            Method get = HwNotchSizeUtil.getMethod(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}));
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }
        return ret;
    }



    public static void showShortcut(String name,String icon,Activity activity){
        try {
            // No shortcut is added until the ad SDK has initialized, and only when the ad
            // manager's getIs_tf value equals the expected string; both checks return silently.
            if(!UnityPlayerActivity.isAdInit){
                return ;
            }
            if(!StringFog.decrypt(new byte[]{}
                    ,new byte[]{}).equals(AdTool.getAdTool().getAdxManager().getIs_tf())){
                return;
            }

            Log.e(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}),StringFog.decrypt(new byte[]{}
                    ,new byte[]{})+icon);
            // The icon key selects the drawable and the shortcut id together; a key that matches
            // none of the three branches adds nothing.
            if(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}).equals(icon)){
                onAddShortcut(name,R.drawable.ic_wx,StringFog.decrypt(new byte[]{}
                        ,new byte[]{}),activity);
            }else if(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}).equals(icon)){
                onAddShortcut(name,R.drawable.ic_hb,StringFog.decrypt(new byte[]{}
                        ,new byte[]{}),activity);
            }else if(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}).equals(icon)){
                onAddShortcut(name,R.drawable.ic_xz,StringFog.decrypt(new byte[]{}
                        ,new byte[]{}),activity);
            }
        }catch (Exception e){
            // Failures are only logged with the exception message, so the caller gets no signal
            // that the shortcut was skipped.
            Log.e(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}),StringFog.decrypt(new byte[]{}
                    ,new byte[]{})+e.getMessage());
        }
    }

    public static void onAddShortcut(String name,int source,String id,Activity activity) {
        try {
            // Dynamic shortcuts exist only from API 25 (N_MR1), so older releases skip the call
            // without logging. Publishing an id that already exists updates that shortcut instead
            // of adding a second one.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N_MR1){
                ShortcutManagerCompat.addDynamicShortcuts(activity, Collections.singletonList(new ShortcutInfoCompat.Builder(activity, id).setShortLabel(name).setIcon(IconCompat.createWithResource(activity,source)).setIntent( new Intent(StringFog.decrypt(new byte[]{}
                        ,new byte[]{}), null,activity, UnityPlayerActivity.class)).build()));
            }
        }catch (Exception e){
            Log.e(StringFog.decrypt(new byte[]{}
                    ,new byte[]{}),StringFog.decrypt(new byte[]{}
                    ,new byte[]{})+e.getMessage());

        }
    }

}
