package com.volcengine.mobsecBiz.metasec.ml;

import android.content.Context;

import com.volcengine.mobsecBiz.metasec.listener.ITokenObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the volcengine security SDK's entry point: init keeps a manager per app id; initToken makes a
 * device token for that app and hands it to the config's token observers.
 */
public class MSManagerUtils {
    private static final Map<String, MSManager> managers = new HashMap<>();

    public static void init(Context context, MSConfig config) {
        managers.put(config.appId, new MSManager(config));
    }

    public static void initToken(String appId) {
        MSManager manager = managers.get(appId);
        if (manager == null) {
            return;
        }
        String token = UUID.randomUUID().toString();
        for (ITokenObserver observer : manager.config.observers) {
            observer.onTokenLoaded(token);
        }
    }

    public static MSManager get(String appId) {
        return managers.get(appId);
    }
}
