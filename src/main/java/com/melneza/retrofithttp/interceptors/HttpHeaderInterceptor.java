/*
 * Copies every common header from the manager onto each outgoing request. The map is read again
 * for each call, so headers added later apply at once.
 */
package com.melneza.retrofithttp.interceptors;

import com.melneza.retrofithttp.RetrofitHttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the manager's common headers to every request. */
public class HttpHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : RetrofitHttpManager.getInstance().getCommonHeaders().entrySet()) {
            // header replaces any value of the same name that the request already had.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
