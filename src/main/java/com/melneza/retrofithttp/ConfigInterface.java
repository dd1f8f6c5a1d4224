package com.melneza.retrofithttp;

/** What the common-params interceptor asks of the app for each request. */
public interface ConfigInterface {
    String getUserId();

    String getYId();
}
