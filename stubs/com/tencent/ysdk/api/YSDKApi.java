package com.tencent.ysdk.api;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * Stands in for Tencent YSDK's entry point (sign-in and anti-addiction service, not available here). It keeps
 * the listeners the game sets; a login is answered on the main thread through the user listener with
 * {@link #loginFlag} (0, success, unless the host sets another answer); anti-addiction instructions reach the
 * game when the host hands them to {@link #antiAddictListener}, as the service would.
 */
public class YSDKApi {
    private static final String TAG = "YSDKApi";
    public static int loginFlag = 0;
    public static UserListener userListener;
    public static AntiAddictListener antiAddictListener;
    public static AntiRegisterWindowCloseListener registerWindowCloseListener;

    public static void init() {
        Log.i(TAG, "init");
    }

    public static void setAntiAddictLogEnable(boolean enable) {
    }

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        antiAddictListener = listener;
    }

    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        registerWindowCloseListener = listener;
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
        Log.i(TAG, "anti-addiction instruction type " + ret.type + " executed at " + time);
    }

    public static void login(ePlatform platform) {
        Log.i(TAG, "login " + platform);
        final int flag = loginFlag;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userListener != null) {
                    userListener.OnLoginNotify(new UserLoginRet(flag));
                }
            }
        });
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }

    public static void setAntiAddictGameStart() {
        Log.i(TAG, "game timer started");
    }

    public static void setAntiAddictGameEnd() {
        Log.i(TAG, "game timer stopped");
    }
}
