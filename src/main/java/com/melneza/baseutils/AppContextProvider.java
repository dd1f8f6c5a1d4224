/*
 * Gives callers the application context, read from BaseApplication each time it is asked for.
 */
package com.melneza.baseutils;

import android.content.Context;

import com.BaseApplication;

public class AppContextProvider {
    public static Context getContext() {
        return BaseApplication.getContext();
    }
}
