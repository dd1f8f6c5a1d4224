package com;

import android.app.Application;
import android.content.Context;

import com.android.utils.ActivityManagerUtils;
import com.android.utils.RetrofitUtils;

/** The app: holds the context, tracks the current activity and sets up HTTP. */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(ActivityManagerUtils.getInstance());
        RetrofitUtils.init(this);
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }
}
