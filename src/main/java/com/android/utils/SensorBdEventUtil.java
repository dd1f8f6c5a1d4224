/*
 * Samples the accelerometer and reports small batches through MultiProcessBoxTracker. Call
 * initSensor first, then registerListener. The listener adds each x, y and z reading to three
 * string lists. At the tenth sample, if more than a second has passed since the last report, it
 * sends the interval and the three arrays, clears the buffers, and unregisters. It then schedules
 * re-registration one minute later on the main-thread handler, so sampling repeats until
 * unRegisterListener(true) cancels the restart.
 */
package com.android.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.unity3d.player.StringFog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SensorBdEventUtil {
    /**
     * Wall-clock time in ms of the last report. Starting at 0 lets the first batch of ten pass the
     * one-second check.
     */
    private long bdTime = 0;
    private SensorManager sm;
    private Sensor sensor;
    private List<String> sensorX = new ArrayList<>();
    private List<String> sensorY = new ArrayList<>();
    private List<String> sensorZ = new ArrayList<>();
    /**
     * Time in ms of the previous sensor event. It is not cleared between batches, so the first
     * sample of a new batch is measured against the last one of the old batch.
     */
    private long timestamp = 0;
    private HashMap<String, String> bdMap = new HashMap<>();
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static SensorBdEventUtil mInstance = null;
    private static final byte[] lock = new byte[0];

    /**
     * Created lazily. The null check is repeated under the lock so that two callers can't both
     * create an instance.
     */
    public static SensorBdEventUtil instance() {
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new SensorBdEventUtil();
                }
            }
        }
        return mInstance;
    }

    public void initSensor(Context ctx) {
        try {
            // Any failure here leaves sm null, and registerListener then registers nothing.
            sm = (SensorManager) ctx.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));
            sensor = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        } catch (Exception e) {

        }
    }

    public void registerListener() {
        // The buffers are cleared so that every batch starts at zero samples.
        sensorX.clear();
        sensorY.clear();
        sensorZ.clear();
        bdMap.clear();
        if (sm != null) {
            sm.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unRegisterListener(boolean isImmediate) {
        if (sm != null) {
            sm.unregisterListener(sensorListener);
        }
        if (isImmediate) {
            // This removes every pending callback on the shared static handler, including a
            // scheduled re-registration.
            handler.removeCallbacksAndMessages(null);
        } else if (handler != null) {
            // Resume sampling after one minute
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    registerListener();
                }
            }, 60 * 1000L);
        }
    }

    SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            try {
                sensorX.add(String.valueOf(sensorEvent.values[0]));
                sensorY.add(String.valueOf(sensorEvent.values[1]));
                sensorZ.add(String.valueOf(sensorEvent.values[2]));
                if (sensorX.size() == 10 && System.currentTimeMillis() - bdTime > 1 * 1000L) {
                    // Gap between this sample and the previous one. For example, a previous sample
                    // at 5000 ms and this one at 5066 ms give "66".
                    bdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), "" + (sensorEvent.timestamp / 1000000L - timestamp));
                    // Each list goes through fastjson and out as a JSON array string.
                    bdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSONArray.parseArray(JSON.toJSONString(sensorX)).toString());
                    bdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSONArray.parseArray(JSON.toJSONString(sensorY)).toString());
                    bdMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), JSONArray.parseArray(JSON.toJSONString(sensorZ)).toString());
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), bdMap);
                    bdTime = System.currentTimeMillis();
                    sensorX.clear();
                    sensorY.clear();
                    sensorZ.clear();
                    bdMap.clear();
                    // Passing false schedules registerListener to run again after 60 seconds.
                    unRegisterListener(false);
                }
                // Event timestamps are in nanoseconds, and dividing by 1000000 gives ms for the
                // next interval.
                timestamp = sensorEvent.timestamp / 1000000L;
            } catch (Exception e) {

            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {

        }
    };

}
