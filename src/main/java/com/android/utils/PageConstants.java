package com.android.utils;

import com.unity3d.player.StringFog;

/**
 * 页面id统一管理
 */

public class PageConstants {

    //    开屏Activity
    static public final String P_SPLASH = StringFog.decrypt(new byte[] {}, new byte[] {});

}
