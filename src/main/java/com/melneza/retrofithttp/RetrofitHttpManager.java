/*
 * Holds the one configuration every request reads: base url, timeouts, interceptors, retry
 * settings, common headers and common query parameters. Requests built by get or post ask it to
 * resolve their url, take client(), run on executor() and hand their result to runOnMain. The
 * okhttp client is built lazily and cached. Each setter that changes what the builder uses (either
 * timeout or the interceptor list) drops the cached client, so the next client() call rebuilds it
 * from the current settings.
 */
package com.melneza.retrofithttp;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.melneza.baseutils.AppBoxLogger;
import com.melneza.retrofithttp.model.HttpHeaders;
import com.melneza.retrofithttp.model.HttpParams;
import com.melneza.retrofithttp.request.GetRequest;
import com.melneza.retrofithttp.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** The app's HTTP layer on okhttp: one configured client, requests run off the main thread, answers on it. */
public class RetrofitHttpManager {
    private static final RetrofitHttpManager INSTANCE = new RetrofitHttpManager();
    private static Application application;

    /**
     * Bound to the main looper, so runOnMain delivers work to the UI thread whichever thread calls
     * it.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool reuses idle threads and creates new ones as needed, so concurrent requests do
     * not queue for a thread.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private final HttpHeaders commonHeaders = new HttpHeaders();
    private final HttpParams commonParams = new HttpParams();
    private String baseUrl = "";
    private String logTag = "RetrofitHttp";
    private boolean debug;
    /**
     * Both timeouts are in milliseconds; 60_000 is one minute.
     */
    private long readTimeOut = 60_000L;
    private long connectTimeout = 60_000L;
    /**
     * Counts extra attempts after the first: BaseRequest loops while attempt <= retryCount, so the
     * default 0 means one call in all.
     */
    private int retryCount;
    /**
     * The backoff step in ms: attempt n sleeps n times this value, so 500 gives waits of 500, 1000
     * and 1500 before attempts 1, 2 and 3.
     */
    private int retryIncreaseDelay;
    /**
     * Null means no client or a stale one; client() rebuilds it from the current settings.
     */
    private OkHttpClient client;

    public static void init(Application app) {
        application = app;
    }

    public static RetrofitHttpManager getInstance() {
        return INSTANCE;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /**
     * Affects only what log prints, so the cached client is kept.
     */
    public RetrofitHttpManager debug(String tag, boolean isDebug) {
        logTag = tag;
        debug = isDebug;
        return this;
    }

    /**
     * Synchronized with client(), so a rebuild never reads a half-applied change, and the cache is
     * cleared so the new timeout takes effect on the next call.
     */
    public synchronized RetrofitHttpManager setReadTimeOut(long millis) {
        readTimeOut = millis;
        client = null;
        return this;
    }

    public synchronized RetrofitHttpManager setConnectTimeout(long millis) {
        connectTimeout = millis;
        client = null;
        return this;
    }

    public RetrofitHttpManager setRetryCount(int count) {
        retryCount = count;
        return this;
    }

    public RetrofitHttpManager setRetryIncreaseDelay(int millis) {
        retryIncreaseDelay = millis;
        return this;
    }

    /** The server that relative request urls are resolved against. */
    public RetrofitHttpManager setBaseUrl(String url) {
        // Null is stored as empty, so resolve has no base to fall back on and relative urls yield
        // null.
        baseUrl = url == null ? "" : url;
        return this;
    }

    public RetrofitHttpManager addCommonHeaders(HttpHeaders headers) {
        // Entries are copied into the kept map, and a repeated key replaces the earlier value.
        // HttpHeaderInterceptor reads the map on every request, so additions apply to later calls.
        commonHeaders.putAll(headers);
        return this;
    }

    public RetrofitHttpManager addCommonParams(HttpParams params) {
        commonParams.putAll(params);
        return this;
    }

    /**
     * Interceptors run in the order they were added. Clearing the client makes the next client()
     * call include this one.
     */
    public synchronized RetrofitHttpManager addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
        return this;
    }

    /**
     * Returns the live map, not a copy: changes made through it reach every later request.
     */
    public HttpHeaders getCommonHeaders() {
        return commonHeaders;
    }

    public HttpParams getCommonParams() {
        return commonParams;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getRetryIncreaseDelay() {
        return retryIncreaseDelay;
    }

    /** An absolute url as it is, else the url resolved against the base url; null when neither makes a url. */
    public HttpUrl resolve(String url) {
        String path = url == null ? "" : url;
        // Only a complete http or https url parses here; anything relative gives null and falls
        // through to the base url.
        HttpUrl absolute = HttpUrl.parse(path);
        if (absolute != null) {
            return absolute;
        }
        HttpUrl base = HttpUrl.parse(baseUrl);
        // Standard relative resolution: with a base ending in /api/, the url user gives
        // .../api/user, while /user replaces the whole path.
        return base == null ? null : base.resolve(path);
    }

    /**
     * Synchronized, so two threads that find the cache empty build one client between them, and
     * the settings are read under the same lock the setters take.
     */
    public synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeOut, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
            // Added as application interceptors in list order, each one seeing the request the
            // previous one passed on.
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }

    public ExecutorService executor() {
        return executor;
    }

    public void runOnMain(Runnable runnable) {
        // post only queues the runnable, so it runs later on the main thread even when called from
        // that thread.
        mainHandler.post(runnable);
    }

    public void log(String msg) {
        // Logging stays off unless debug(tag, true) was called.
        if (debug) {
            AppBoxLogger.d(logTag, msg);
        }
    }
}
