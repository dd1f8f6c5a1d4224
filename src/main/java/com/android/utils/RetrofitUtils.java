/*
 * Configures the shared RetrofitHttpManager for the application. It turns debug off and sets
 * 60-second read and connect timeouts, 3 retries with a 500 retry delay increase, and the base
 * URL. It also adds empty common headers and params, plus gzip, header and common-parameter
 * interceptors.
 */
package com.android.utils;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.melneza.retrofithttp.ConfigInterface;
import com.melneza.retrofithttp.RetrofitHttpManager;
import com.melneza.retrofithttp.interceptors.GzipRequestInterceptor;
import com.melneza.retrofithttp.interceptors.HttpHeaderInterceptor;
import com.melneza.retrofithttp.interceptors.UrlCommonParamsInterceptor;
import com.melneza.retrofithttp.model.HttpHeaders;
import com.melneza.retrofithttp.model.HttpParams;
import com.unity3d.player.StringFog;

public class RetrofitUtils {
    public static void init(BaseApplication application) {
        // The manager is initialized with the application before getInstance is configured.
        RetrofitHttpManager.init(application);
        RetrofitHttpManager.getInstance()
                .debug(StringFog.decrypt(new byte[]{}, new byte[]{}), false)
                .setReadTimeOut(60 * 1000L)
                .setConnectTimeout(60 * 1000L)
                .setRetryCount(3)
                .setRetryIncreaseDelay(500)
                .setBaseUrl(StringFog.decrypt(new byte[]{}, new byte[]{}))
                .addCommonHeaders(new HttpHeaders())
                .addCommonParams(new HttpParams())
                .addInterceptor(new GzipRequestInterceptor())
                .addInterceptor(new HttpHeaderInterceptor())
                .addInterceptor(new UrlCommonParamsInterceptor(new ConfigInterface() {
                    @Override
                    public String getUserId() {
                        // Reads the static UnityInteractHelper.mUserId each time it is called, so
                        // a later change is seen.
                        return UnityInteractHelper.mUserId;
                    }

                    @Override
                    public String getYId() {
                        // The Y id is always empty.
                        return "";
                    }
                }, ""));
    }
}
