/*
 * Records analytics events, either by queuing them locally or by sending them at once, depending
 * on a stored boolean preference. When that preference is true (its default), onEvent appends the
 * event to a JSON list in preferences on a background thread instead of sending it. When it is
 * false, events go straight to AppReportEngine with device ID and user ID added by
 * appendCommonParams. The page-tracking methods report only when their preference is false, and do
 * nothing otherwise.
 */
package com.android.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.UnityInteractHelper;
import com.melneza.baseutils.AppBoxLogger;
import com.melneza.baseutils.AppBoxPreferences;
import com.g.is.AConfig;
import com.g.is.AppReportEngine;
import com.unity3d.player.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiProcessBoxTracker {

    public static final String TIME_P = StringFog.decrypt(new byte[]{},
            new byte[]{});
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});

    /**
     * 发送自定义事件
     */
    public static void onEvent(final String eventId, Map<String, String> params) {
        // The preference defaults to true, so on a device where it was never written, events are
        // queued rather than sent.
        if (AppBoxPreferences.getBoolean(StringFog.decrypt(new byte[]{},
                new byte[]{}), true)) {
            // The copy is taken before the thread hop, so a caller that clears or reuses its map
            // after this call can't change what gets queued.
            final Map<String, String> finalParams = params == null ? null : new HashMap<>(params); // as at the call: callers may clear theirs
            ThreadPriorityFactory.newThread(StringFog.decrypt(new byte[]{}, new byte[]{}), new Runnable() {
                @Override
                public void run() {
                    // The lock covers the whole read, append and write, so two concurrent onEvent
                    // threads can't both read the same stored list and lose one another's
                    // addition.
                    synchronized (ReportUtils.QUEUE_LOCK) {
                        String storedEventList = AppBoxPreferences.getString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                        List<String> eventList = new ArrayList<>();
                        if (!TextUtils.isEmpty(storedEventList)) {
                            // Each stored element is itself a JSON string of one event, so the
                            // list is rebuilt as strings and re-serialized below.
                            JSONArray jsonArray = JSONArray.parseArray(storedEventList);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                String eventJsonString = jsonArray.get(i).toString();
                                eventList.add(eventJsonString);
                            }
                        }
                        // Each queued entry holds two keys, the event id and the params as a JSON
                        // string, so params end up double-encoded. For example, params {a=1} are
                        // stored as the string {"a":"1"} inside the entry.
                        Map<String, String> currentEventMap = new HashMap<>();
                        currentEventMap.put(StringFog.decrypt(new byte[]{},
                                new byte[]{}), eventId);
                        currentEventMap.put(StringFog.decrypt(new byte[]{},
                                new byte[]{}), JSON.toJSONString(finalParams));

                        String currentEventJsonString = JSON.toJSONString(currentEventMap);
                        eventList.add(currentEventJsonString);
                        // The whole list is rewritten on every call and grows by one entry per
                        // event, with no cap in this method.
                        String eventListJsonString = JSON.toJSONString(eventList);
                        AppBoxLogger.log(StringFog.decrypt(new byte[]{},
                                new byte[]{}), eventListJsonString);
                        AppBoxPreferences.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), eventListJsonString);
                    }
                }
            }).start();
        } else {
            try {
                // A null map is replaced so the common params have somewhere to go; a non-null
                // caller map is modified in place.
                if (params == null) {
                    params = new HashMap<>();
                }
                // Any exception from adding params or reporting is caught and dropped, so a send
                // failure never reaches the caller.
                appendCommonParams(params);
                AppReportEngine.getAppReportEngine().onEvent(eventId, params);
                JSON.toJSONString(params);
                AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{},
                        new byte[]{}) + eventId);
            } catch (Exception e) {
            }
        }
    }

    /**
     * 开始页面跟踪
     */
    public static void onPageResume(String pageName, Map<String, String> params) {
        if (AppBoxPreferences.getBoolean(StringFog.decrypt(new byte[]{},
                new byte[]{}), true)) {
            return;
        }
        // params must be non-null here, because the put on the next line is made on the caller's
        // map.
        appendCommonParams(params);
        params.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), pageName);
        AppReportEngine.getAppReportEngine().onEvent(StringFog.decrypt(new byte[]{},
                new byte[]{}), params);
        AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{},
                new byte[]{}) + pageName);
    }

    /**
     * 结束页面跟踪
     */
    public static void onPagePause(String pageName, Map<String, String> param) {
        if (AppBoxPreferences.getBoolean(StringFog.decrypt(new byte[]{},
                new byte[]{}), true)) {
            return;
        }
        appendCommonParams(param);
        param.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), pageName);
        // Page pause uses onEventNow, while page resume uses onEvent.
        AppReportEngine.getAppReportEngine().onEventNow(StringFog.decrypt(new byte[]{},
                new byte[]{}), param);
        AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{},
                new byte[]{}) + pageName);
    }

    /**
     * Adds the device ID and user ID under two fixed keys, overwriting any values the caller
     * already put under those keys.
     */
    private static void appendCommonParams(Map<String, String> params) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), AConfig.getDeviceID());
        params.put(StringFog.decrypt(new byte[]{},
                new byte[]{}), UnityInteractHelper.mUserId);
    }
}
