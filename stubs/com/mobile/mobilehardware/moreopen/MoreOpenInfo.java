package com.mobile.mobilehardware.moreopen;

import android.content.Context;

import com.mobile.mobilehardware.HardwareContext;

import org.json.JSONObject;

/** Stand-in for the hardware-info library's multi-open check: an app cloner moves the data folder elsewhere. */
public class MoreOpenInfo {
    public static JSONObject get() throws Exception {
        Context context = HardwareContext.get();
        String dataDir = context.getFilesDir().getParent();
        String pkg = context.getPackageName();
        boolean normal = dataDir.equals("/data/data/" + pkg) || dataDir.matches("/data/user/\\d+/" + java.util.regex.Pattern.quote(pkg));
        JSONObject json = new JSONObject();
        json.put("dataDir", dataDir);
        json.put("isMoreOpen", !normal);
        return json;
    }
}
