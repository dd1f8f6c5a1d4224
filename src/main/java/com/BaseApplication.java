package com;

import android.app.Application;
import android.content.Context;

import com.android.utils.ActivityManagerUtils;
import com.android.utils.RetrofitUtils;
import com.liulishuo.filedownloader.FileDownloader;

/** The app: holds the context, tracks the current activity and sets up HTTP and the downloader. */
public class BaseApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(ActivityManagerUtils.getInstance());
        RetrofitUtils.init(this);
        FileDownloader.setup(this);
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return context;
    }
}
