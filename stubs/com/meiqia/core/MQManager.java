package com.meiqia.core;

import android.content.Context;
import android.util.Log;

/** Stands in for Meiqia's chat-service manager (customer-service chat, not available here). */
public class MQManager {
    private static MQManager instance;
    public boolean serviceOpen = true;

    public static synchronized MQManager getInstance(Context context) {
        if (instance == null) {
            instance = new MQManager();
        }
        return instance;
    }

    public void closeMeiqiaService() {
        serviceOpen = false;
        Log.i("MQManager", "chat service closed");
    }
}
