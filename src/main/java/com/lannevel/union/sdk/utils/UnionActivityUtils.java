package com.lannevel.union.sdk.utils;

import android.app.Activity;

import com.android.utils.ActivityManagerUtils;

/** The union SDK's view of the activity in front: the app's one tracker. */
public class UnionActivityUtils {
    private static final UnionActivityUtils INSTANCE = new UnionActivityUtils();

    public static UnionActivityUtils getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return ActivityManagerUtils.getInstance().getCurrentActivity();
    }
}
