/*
 * Holds the app-wide string constants, each decoded once when the class is first loaded. The
 * update URL is also built from the configuration manager's base URL at that moment.
 */
package com.android.utils;

import com.android.appconfig.AppConfigManager;
import com.unity3d.player.StringFog;

public class Constants {

    public static final String BASE_URL = StringFog.decrypt(new byte[]{}, new byte[]{});


    public static final String USER_AGENT = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * Mutable and starts empty, so any reader must allow for it not having been set yet.
     */
    public static String mWXFrom = "";

    /**
     * Built by concatenation during class initialisation, so a later change to the configured base
     * URL does not reach this value.
     */
    public static final String UPDATE_DOWNLOAD_URL = StringFog.decrypt(new byte[]{}, new byte[]{}) + AppConfigManager.getInstance().getBaseUrl() + StringFog.decrypt(new byte[]{}, new byte[]{});

    public static String FILE_PROVIDER_AUTHORITY = String.format(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));

}
