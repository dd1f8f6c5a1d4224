/*
 * Gives callers the application Context that BaseApplication holds.
 */
package com.melneza.baseutils;

import android.content.Context;

import com.BaseApplication;

public class ContextHolder {
    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
