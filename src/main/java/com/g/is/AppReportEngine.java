/*
 * Queues event maps and sends them as one JSON post per flush to the log store's track path,
 * adding the builder's common fields just before sending. Events collect in a pending list shared
 * by callers and the main-thread handler. A flush goes out only once initialize has set a builder,
 * so earlier events wait and initialize sends them. A flag limits the controller's error report to
 * one per run of failures.
 */
package com.g.is;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melneza.retrofithttp.RetrofitHttpManager;
import com.melneza.retrofithttp.callback.SimpleCallBack;
import com.melneza.retrofithttp.exception.ApiException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The event report engine: each event goes out to the log store with the builder's settings and the
 * controller's common values, through the app's HTTP layer. onEvent sends in batches (when the batch is full
 * or after a short wait); onEventNow sends at once. Events before initialize wait for it.
 */
public class AppReportEngine {
    static final int BATCH_SIZE = 20;
    static final long FLUSH_DELAY_MS = 5_000L;
    private static final AppReportEngine INSTANCE = new AppReportEngine();

    /**
     * Uses the main looper, so scheduled flushes run on the main thread whichever thread logged
     * the event.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Map<String, String>> pending = new ArrayList<>();
    /**
     * Kept as one Runnable instance so that removeCallbacks can find and cancel the scheduled
     * flush.
     */
    private final Runnable flushTask = this::flush;
    private CBuilder builder;
    /** A failed send is told once, until a send succeeds again: the report of a failure is itself a send. */
    private boolean failureTold;

    public static void initialize(Context context, CBuilder cBuilder) {
        synchronized (INSTANCE) {
            INSTANCE.builder = cBuilder;
        }
        // Sends what was queued before the builder existed; calling initialize again swaps the
        // settings used by later flushes.
        INSTANCE.flush();
    }

    public static AppReportEngine getAppReportEngine() {
        return INSTANCE;
    }

    public void onEvent(String event, Map<String, String> params) {
        int size;
        synchronized (this) {
            pending.add(log(event, params));
            size = pending.size();
        }
        // The 20th pending event posts a flush for the next main-loop turn. Below that, each event
        // restarts the 5-second wait: for example, events at 0 s, 3 s and 6 s are all sent
        // together at 11 s.
        if (size >= BATCH_SIZE) {
            handler.post(flushTask);
        } else {
            handler.removeCallbacks(flushTask);
            handler.postDelayed(flushTask, FLUSH_DELAY_MS);
        }
    }

    public void onEventNow(String event, Map<String, String> params) {
        synchronized (this) {
            pending.add(log(event, params));
        }
        // Flushes on the caller's thread and takes every pending event, not only this one; before
        // initialize the event simply waits.
        flush();
    }

    private static Map<String, String> log(String event, Map<String, String> params) {
        Map<String, String> log = new HashMap<>();
        if (params != null) {
            log.putAll(params);
        }
        // Written after the params, so a param named event or time is replaced; the common fields
        // are added only at flush time.
        log.put("event", event);
        log.put("time", String.valueOf(System.currentTimeMillis()));
        return log;
    }

    private void flush() {
        final List<Map<String, String>> logs;
        final CBuilder settings;
        synchronized (this) {
            if (builder == null || pending.isEmpty()) {
                return;
            }
            // Copied and cleared under the lock, so events added during the send go to a later
            // flush.
            logs = new ArrayList<>(pending);
            pending.clear();
            settings = builder;
        }
        handler.removeCallbacks(flushTask);
        for (Map<String, String> log : logs) {
            // appendCommon overwrites same-named keys in the maps, such as channel or device_id.
            settings.appendCommon(log);
        }
        JSONObject body = new JSONObject();
        body.put("__topic__", settings.project);
        body.put("__source__", AConfig.getPackageName());
        body.put("__logs__", logs);
        final String text = JSON.toJSONString(body);
        RetrofitHttpManager.post("logstores/" + settings.logStoreName + "/track")
                .requestBody(RequestBody.create(MediaType.parse("application/json"), text))
                .execute(new SimpleCallBack<String>() {
                    @Override
                    public void onSuccess(String answer) {
                        failureTold = false;
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Only the first failure since the last success reaches the controller,
                        // with this batch's event count; the failed logs are not queued again.
                        if (settings.controller != null && !failureTold) {
                            failureTold = true;
                            settings.controller.setLogProducerClientError(e.getCode(), logs.size(), e.getMessage(), e.getCode() + ": " + e.getMessage());
                        }
                    }
                });
    }

    /** The engine's settings. */
    public static class CBuilder {
        /**
         * String fields default to "", so an unset setting is sent as an empty value.
         */
        private String channel = "";
        private boolean debug;
        private String project = "";
        private String logStoreName = "";
        private String sdkversion = "";
        private AppCustomController controller;

        public CBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public CBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public CBuilder setProject(String project) {
            this.project = project;
            return this;
        }

        public CBuilder setLogStoreName(String logStoreName) {
            this.logStoreName = logStoreName;
            return this;
        }

        public CBuilder setSdkversion(String sdkversion) {
            this.sdkversion = sdkversion;
            return this;
        }

        public CBuilder setAppCustomController(AppCustomController controller) {
            this.controller = controller;
            return this;
        }

        void appendCommon(Map<String, String> log) {
            log.put("channel", channel);
            log.put("debug", String.valueOf(debug));
            log.put("sdk_version", sdkversion);
            log.put("device_id", AConfig.getDeviceID());
            log.put("client_version", AConfig.getClientVersion());
            // Without a controller, the logs carry no oaid, sm_id or user_id.
            if (controller == null) {
                return;
            }
            // Null values from the controller are sent as "".
            log.put("oaid", Objects.toString(controller.getOaid(), ""));
            log.put("sm_id", Objects.toString(controller.getSmId(), ""));
            UserInfo user = controller.getUserInfo();
            if (user != null) {
                // user_id is added only when the controller returns a user; a null userId is sent
                // as the text null.
                log.put("user_id", String.valueOf(user.getUserId()));
            }
        }
    }
}
