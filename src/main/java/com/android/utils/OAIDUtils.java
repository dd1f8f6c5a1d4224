/*
 * Fetches a remote configuration and reads the device OAID, keeping the latest id in a
 * process-wide singleton and in SpUtils preferences. requestQAIDConf runs one GET at a time. When
 * the response status is 1 it decrypts and stores the config payload, and it can then chain into
 * loadOAID. loadOAID builds a single OAIDHelper on first use and asks it for device ids. When ids
 * arrive, the value is saved, pushed to GlobalConfig and reported to MultiProcessBoxTracker with
 * the time since requestTime, and the most recently registered listener is notified on the main
 * thread.
 */
package com.android.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import com.android.appconfig.AppConfigManager;
import com.melneza.baseutils.AesUtils;
import com.melneza.baseutils.ContextHolder;
import com.melneza.baseutils.GlobalConfig;
import com.melneza.baseutils.LogUtils;
import com.melneza.baseutils.SpUtils;
import com.melneza.retrofithttp.RetrofitHttpManager;
import com.melneza.retrofithttp.callback.SimpleCallBack;
import com.melneza.retrofithttp.exception.ApiException;
import com.unity3d.player.StringFog;

import java.util.HashMap;

import org.json.JSONObject;

public class OAIDUtils {

    /**
     * Built once when the class initializes, from the base URL of AppConfigManager, so that
     * manager must be ready before OAIDUtils is first touched, and later base URL changes are not
     * seen here.
     */
    public final static String URL_PEM = StringFog.decrypt(new byte[] {}, new byte[] {}) + AppConfigManager.getInstance().getBaseUrl() + StringFog.decrypt(new byte[] {}, new byte[] {});

    /**
     * Starts empty, so getOaid returns an empty string until the helper first reports ids.
     */
    private String oaid = "";
    private OAIDHelper oaidHelper;
    private LoadOAIDListener loadListener; // the last caller of loadOAID, told when the ids come

    public String getOaid() {
        return oaid;
    }

    /**
     * The holder class defers creating the singleton until instance() is first called, and class
     * initialization guarantees it is built only once.
     */
    private static class InstanceHolder {
        private static OAIDUtils instance = new OAIDUtils();
    }

    public static OAIDUtils instance() {
        return InstanceHolder.instance;
    }

    /**
     * isLoading blocks a second config request while one is in flight; requestTime is the start
     * point for the elapsed times sent with the tracking events.
     */
    private boolean isLoading = false;
    private long requestTime = 0;

    public void requestQAIDConf(final boolean loadOnFail, final LoadOAIDListener listener) {
        LogUtils.log(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}));
        if (isLoading) { // 防止重复请求
            return;
        }
        isLoading = true;
        // Stamped before the request so the success event measures network plus parse time;
        // loadOAID keeps this value instead of resetting it when it is non-zero.
        requestTime = System.currentTimeMillis();
        RetrofitHttpManager.get(URL_PEM).execute(new SimpleCallBack() {
            @Override
            public void onSuccess(Object response) {
                // Cleared before parsing so that a failed parse still allows a new request later.
                isLoading = false;
                parseConfig((String) response);
            }

            @Override
            public void onError(ApiException e) {
                isLoading = false;
                LogUtils.log(StringFog.decrypt(new byte[] {}, new byte[] {}), e.getMessage());
                // loadOnFail gates the chain into loadOAID in every outcome: here after a request
                // error, and in parseConfig after both a stored payload and a parse failure.
                if (loadOnFail) {
                    loadOAID(listener);
                }
                HashMap<String, String> map = new HashMap<>();
                map.put(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}));
                map.put(StringFog.decrypt(new byte[] {}, new byte[] {}), e.getMessage());
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[] {}, new byte[] {}), map);
            }

            public void parseConfig(String response) {
                LogUtils.log(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}) + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Only a status of 1 stores the payload and sends the event; any other status
                    // skips both but still reaches the loadOAID chain, and a missing status key
                    // throws into the catch.
                    if (jsonObject.getInt(StringFog.decrypt(new byte[] {}, new byte[] {})) == 1) {
                        // The field is AES-decrypted first and that result is then Base64-decoded;
                        // the bytes become a string using the platform default charset.
                        byte[] decode = Base64.decode(AesUtils.decrypt(jsonObject.optString(StringFog.decrypt(new byte[] {}, new byte[] {}))), Base64.DEFAULT);
                        String decodeStr = new String(decode);
                        LogUtils.log(StringFog.decrypt(new byte[] {}, new byte[] {}), decodeStr);
                        SpUtils.putString(StringFog.decrypt(new byte[] {}, new byte[] {}), decodeStr);

                        HashMap<String, String> map = new HashMap<>();
                        map.put(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}));
                        Long timeDiff = System.currentTimeMillis() - requestTime;
                        map.put(StringFog.decrypt(new byte[] {}, new byte[] {}), timeDiff.toString());
                        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[] {}, new byte[] {}), map);
                    }
                    if (loadOnFail) {
                        loadOAID(listener);
                    }
                } catch (Exception e) {
                    LogUtils.log(StringFog.decrypt(new byte[] {}, new byte[] {}), e.getMessage());
                    if (loadOnFail) {
                        loadOAID(listener);
                    }
                }
            }
        });
    }

    public void loadOAID(final LoadOAIDListener listener) {

        LogUtils.log(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}));
        // 记录首次获取时间
        if (requestTime == 0) {
            requestTime = System.currentTimeMillis();
        }
        // Overwritten on every call, so only the latest listener is told when ids arrive; an
        // earlier caller's listener is dropped.
        loadListener = listener;
        // The helper and its callback are created once; later calls only ask for device ids again.
        if (oaidHelper == null) {
            LogUtils.log(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}));
            oaidHelper = new OAIDHelper(new OAIDHelper.AppIdsUpdater() {
                @Override
                public void onIdsValid(String newOaid) {
                    String lastOaid = SpUtils.getString(StringFog.decrypt(new byte[] {}, new byte[] {}), "");
                    // The stored previous id fills oaid only when oaid is empty, which affects
                    // just the log line that follows before oaid is replaced by newOaid.
                    if (TextUtils.isEmpty(oaid)) {
                        oaid = lastOaid;
                    }
                    LogUtils.log(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}) + instance().getOaid());
                    SpUtils.putString(StringFog.decrypt(new byte[] {}, new byte[] {}), newOaid);
                    oaid = newOaid;
                    GlobalConfig.getInstance().setOaid(oaid);
                    LogUtils.log(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}) + instance().getOaid());

                    HashMap<String, String> map = new HashMap<>();
                    map.put(StringFog.decrypt(new byte[] {}, new byte[] {}), StringFog.decrypt(new byte[] {}, new byte[] {}));
                    Long timeDiff = System.currentTimeMillis() - requestTime;
                    map.put(StringFog.decrypt(new byte[] {}, new byte[] {}), timeDiff.toString());
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[] {}, new byte[] {}), map);
                    // Posted to the main thread so onLoad runs on the UI thread whatever thread
                    // the helper calls back on; loadListener is read when the runnable runs, not
                    // when it is posted.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (null != loadListener) {
                                loadListener.onLoad();
                            }

                        }
                    });
                }
            });
        }
        oaidHelper.getDeviceIds(ContextHolder.getContext());

    }

    /**
     * Bound to the main looper when the singleton is constructed, so it exists before loadOAID can
     * register any callback that posts to it.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface LoadOAIDListener { void onLoad(); }
}
