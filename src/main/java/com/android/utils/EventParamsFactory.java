/*
 * Builds a fresh string map of event parameters for reporting. It holds one decoded key per
 * argument and stores only the arguments that are non-null.
 */
package com.android.utils;

import com.unity3d.player.StringFog;

import java.util.HashMap;

public class EventParamsFactory {

    public static HashMap<String,String> generateUEventParams(
            String uid,
            String event,
            String fid,
            String pkn,
            String expr
    ) {
        // Null arguments are skipped, so their keys are absent rather than mapped to null. For
        // example, passing only uid and event gives a map of two entries.
        HashMap<String,String> paramsHashMap = new HashMap<>();
        if (uid != null){
            paramsHashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),uid);
        }
        if (event != null){
            paramsHashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),event);
        }
        if (fid != null){
            paramsHashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),fid);
        }
        if (pkn != null){
            paramsHashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),pkn);
        }
        if (expr != null){
            paramsHashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}),expr);
        }
        return paramsHashMap;
    }
}
