package com.melneza.retrofithttp.callback;

import com.melneza.retrofithttp.exception.ApiException;

/** The answer of a request, on the main thread: the body text, or the error. */
public abstract class SimpleCallBack<T> {
    public abstract void onSuccess(T t);

    public abstract void onError(ApiException e);
}
