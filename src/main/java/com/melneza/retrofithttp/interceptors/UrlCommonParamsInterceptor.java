/*
 * Rewrites each request url to add the manager's common query parameters, then userId and yId from
 * the app's ConfigInterface, then the token given at construction.
 */
package com.melneza.retrofithttp.interceptors;

import com.melneza.retrofithttp.ConfigInterface;
import com.melneza.retrofithttp.RetrofitHttpManager;

import java.io.IOException;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/** Adds the common query parameters: the manager's, the user's ids from the app, and the given token. */
public class UrlCommonParamsInterceptor implements Interceptor {
    private final ConfigInterface config;
    private final String token;

    public UrlCommonParamsInterceptor(ConfigInterface config, String token) {
        this.config = config;
        this.token = token;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl.Builder url = chain.request().url().newBuilder();
        for (Map.Entry<String, String> param : RetrofitHttpManager.getInstance().getCommonParams().entrySet()) {
            // setQueryParameter replaces any parameter of the same name, so a common parameter
            // overrides one already in the url.
            url.setQueryParameter(param.getKey(), param.getValue());
        }
        // These are set after the common ones, so they win on a name clash. Null or empty values
        // are skipped, which leaves any existing parameter of that name in place.
        setIfPresent(url, "userId", config.getUserId());
        setIfPresent(url, "yId", config.getYId());
        setIfPresent(url, "token", token);
        return chain.proceed(chain.request().newBuilder().url(url.build()).build());
    }

    private static void setIfPresent(HttpUrl.Builder url, String name, String value) {
        if (value != null && !value.isEmpty()) {
            url.setQueryParameter(name, value);
        }
    }
}
