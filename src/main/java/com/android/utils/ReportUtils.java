/*
 * Reports analytics events through AppReportEngine, or holds them in a locally stored list,
 * depending on a stored flag. init sets up the engine once, with a controller that reads the OAID,
 * mSmId and mUserinfo whenever the engine asks for them, then sends one start event. onEvent reads
 * the flag, which defaults to true. When the flag is true, it appends the event to a JSON list in
 * KeyValueStore under QUEUE_LOCK. Otherwise it adds the user fields and sends the event straight
 * away. The page methods send nothing at all while the flag is true.
 */
package com.android.utils;

import android.text.TextUtils;

import com.BaseApplication;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.android.appconfig.AppConfigManager;
import com.melneza.baseutils.AppBoxLogger;
import com.melneza.baseutils.ChannelUtils;
import com.melneza.baseutils.GlobalConfig;
import com.melneza.baseutils.KeyValueStore;
import com.g.is.AppCustomController;
import com.g.is.AppReportEngine;
import com.g.is.UserInfo;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.AdUnionTool;
import com.unity3d.player.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportUtils{

    public static final String TIME_P = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * User info as a JSON string, parsed by UserInfo.fromJson each time it is needed. While it is
     * null or empty, appendCommonParams adds nothing.
     */
    private static String mUserinfo;
    private static String mSmId;
    private static boolean isInit = false;
    /** Held while the stored event list is read, added to and put back (here and in MultiProcessBoxTracker). */
    static final Object QUEUE_LOCK = new Object();

    public static void init() {
        if (isInit) {
            return;
        }
        // The flag is set before the builder runs, so a second call returns at once even if the
        // first call threw partway through.
        isInit = true;
        AppReportEngine.CBuilder appReportEngine = new AppReportEngine.CBuilder()
                .setChannel(ChannelUtils.getChannel(BaseApplication.getContext())) //渠道
                .setDebug(false) //调试模式
                .setProject(AppConfigManager.getInstance().getSlsProject())
                .setLogStoreName(AppConfigManager.getInstance().getSlsLogStoreName())
                .setSdkversion(AdUnionTool.getSdkVersionName()) //sdk版本
                .setAppCustomController(new AppCustomController() {
                    @Override
                    public String getOaid() {
                        return GlobalConfig.getInstance().getOaid();
                    }

                    @Override
                    public String getSmId() {
                        // Stays null until setSmId is called. The engine gets whatever value is
                        // current when it asks.
                        return mSmId;
                    }

                    @Override
                    public UserInfo getUserInfo() {
                        // Parsed again on each call, so a later setUserinfo is picked up without
                        // calling init again.
                        return UserInfo.fromJson(mUserinfo);
                    }

                    @Override
                    public void setLogProducerClientError(int code, int logCount, String errorMessage, String error) {
                        Map<String, String> map = new HashMap<>();
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), code + "");
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), logCount + "");
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), errorMessage);
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), error);
                        ReportHandler.onCoreEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
                    }
                });
        AppReportEngine.initialize(BaseApplication.getContext(), appReportEngine);

        // This one map is sent both through MultiProcessBoxTracker and through ReportHandler.
        HashMap<String, String> map = new HashMap<>();
        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
        ReportHandler.onCoreEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), map);
    }

    public static void setSmId(String smId) {
        mSmId = smId;
    }

    public static void setUserinfo(String userinfo) {
        mUserinfo = userinfo;
    }

    public static void onEvent(String eventId, Map<String, String> data) {
        if (data == null) {
            data = new HashMap<>();
        }
        // If the flag was never stored, it reads as true, so queuing is the default path.
        boolean is_p = KeyValueStore.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true);
        AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), is_p + "");
        if (is_p) {
            // Queue the event in the locally stored JSON list instead of reporting it now
            final Map<String, String> finalData = data;
            // The store is read and written on a new thread, not the caller's. QUEUE_LOCK turns
            // the read, append and write into one step with MultiProcessBoxTracker, so two appends
            // can't overwrite each other. For example, a stored list with 1 entry plus this event
            // is written back with 2.
            ThreadPriorityFactory.newThread(StringFog.decrypt(new byte[]{}, new byte[]{}), new Runnable() {
                @Override
                public void run() {
                    synchronized (QUEUE_LOCK) {
                        String eventJson = KeyValueStore.getString(StringFog.decrypt(new byte[]{}, new byte[]{}), "");
                        List<String> eventList = new ArrayList<>();
                        if (!TextUtils.isEmpty(eventJson)) {
                            // Each stored element is kept as its JSON text. An empty or missing
                            // value starts a new list.
                            JSONArray jsonArray = JSONArray.parseArray(eventJson);
                            for (int i = 0; i < jsonArray.size(); i++) {
                                eventList.add(jsonArray.get(i).toString());
                            }
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), eventId);
                        // The event data goes in as a JSON string nested inside the entry. Each
                        // entry therefore has two keys: the event id and the serialized data.
                        map.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSON.toJSONString(finalData));
                        eventList.add(JSON.toJSONString(map));
                        String eventListJson = JSON.toJSONString(eventList);
                        AppBoxLogger.log(StringFog.decrypt(new byte[]{}, new byte[]{}), eventListJson);
                        KeyValueStore.putString(StringFog.decrypt(new byte[]{}, new byte[]{}), eventListJson);
                    }
                }
            }).start();
        } else {
            try {
                if (data == null) {
                    data = new HashMap<>();
                }
                AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + eventId);
                // This adds the user fields straight into the caller's map, so the caller sees
                // them too. Any exception from the engine is logged and not thrown.
                appendCommonParams(data);
                AppReportEngine.getAppReportEngine().onEvent(eventId, data);
            } catch (Exception e) {
                AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + e.getMessage());
            }
        }

    }

    public static void onPageResume(String pageName, Map<String, String> data) {
        // Unlike onEvent, page events are dropped, not queued, while the flag is true.
        if (KeyValueStore.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            return;
        }
        if (data == null) {
            data = new HashMap<>();
        }

        appendCommonParams(data);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageName);
        AppReportEngine.getAppReportEngine().onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
        AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + pageName);
    }

    public static void onPagePause(String pageName, Map<String, String> data) {
        if (KeyValueStore.getBoolean(StringFog.decrypt(new byte[]{}, new byte[]{}), true)) {
            return;
        }
        if (data == null) {
            data = new HashMap<>();
        }
        appendCommonParams(data);
        data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), pageName);
        // Pause events use onEventNow, while resume events use onEvent.
        AppReportEngine.getAppReportEngine().onEventNow(StringFog.decrypt(new byte[]{}, new byte[]{}), data);
        AppBoxLogger.log(TAG, StringFog.decrypt(new byte[]{}, new byte[]{}) + pageName);
    }


    private static void appendCommonParams(Map<String, String> data) {
        // With no user info stored, the map is left as it is.
        if (TextUtils.isEmpty(mUserinfo)) {
            return;
        }
        if (data == null) {
            data = new HashMap<>();
        }
        try {
            // A parse or getter exception is swallowed. Any fields already put by then stay in the
            // map.
            UserInfo userInfo = UserInfo.fromJson(mUserinfo);
            if (userInfo != null) {
                // isTravel is turned into a string. The other getters' values are put in as they
                // come.
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userInfo.getIsTravel() + "");
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userInfo.getUserId());
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userInfo.getGender());
                data.put(StringFog.decrypt(new byte[]{}, new byte[]{}), userInfo.getCreateTime());
            }
        } catch (Exception e) {

        }
    }

}
