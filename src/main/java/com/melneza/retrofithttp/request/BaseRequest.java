/*
 * Turns a url into an okhttp request through the subclass's method hook, runs it on the manager's
 * executor with the manager's client, and reports the body text or an ApiException on the main
 * thread. A url that cannot be resolved fails at once, without a network call.
 */
package com.melneza.retrofithttp.request;

import com.melneza.retrofithttp.RetrofitHttpManager;
import com.melneza.retrofithttp.callback.SimpleCallBack;
import com.melneza.retrofithttp.exception.ApiException;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/** Runs one request with the manager's client and retries, and answers the callback on the main thread. */
public abstract class BaseRequest {
    private final String url;

    BaseRequest(String url) {
        this.url = url;
    }

    /**
     * Subclasses set the HTTP verb and any body on a builder that already carries the url.
     */
    abstract Request.Builder method(Request.Builder builder);

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void execute(final SimpleCallBack callBack) {
        final RetrofitHttpManager manager = RetrofitHttpManager.getInstance();
        final HttpUrl httpUrl = manager.resolve(url);
        if (httpUrl == null) {
            // This error is also posted to the main thread, so both outcomes reach the callback
            // there.
            manager.runOnMain(() -> callBack.onError(new ApiException(-1, "bad url: " + url)));
            return;
        }
        manager.executor().execute(() -> {
            try {
                final String body = call(manager, method(new Request.Builder().url(httpUrl)).build());
                manager.runOnMain(() -> callBack.onSuccess(body));
            } catch (final ApiException e) {
                manager.runOnMain(() -> callBack.onError(e));
            }
        });
    }

    private static String call(RetrofitHttpManager manager, Request request) throws ApiException {
        ApiException last = null;
        // With retryCount 2 the loop runs attempts 0, 1 and 2: three calls, with waits of one and
        // two delay steps before the last two.
        for (int attempt = 0; attempt <= manager.getRetryCount(); attempt++) {
            if (attempt > 0) {
                try {
                    Thread.sleep((long) manager.getRetryIncreaseDelay() * attempt);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and stops retrying. last is already set here,
                    // because only an IOException lets the loop continue.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            manager.log(request.method() + " " + request.url());
            try (Response response = manager.client().newCall(request).execute()) {
                String text = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    return text;
                }
                // An HTTP error status leaves the method at once: ApiException is not an
                // IOException, so the catch below skips it and status errors are never retried.
                throw new ApiException(response.code(), response.message());
            } catch (IOException e) {
                // Connection failures get code -1 and go round the loop for another attempt.
                last = new ApiException(-1, String.valueOf(e.getMessage()));
            }
        }
        throw last;
    }
}
