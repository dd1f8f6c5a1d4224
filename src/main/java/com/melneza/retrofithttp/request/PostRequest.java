/*
 * A POST whose body defaults to empty text/plain until requestBody replaces it. The body is
 * attached when execute calls the method hook.
 */
package com.melneza.retrofithttp.request;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostRequest extends BaseRequest {
    private RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "");

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest requestBody(RequestBody requestBody) {
        body = requestBody;
        return this;
    }

    @Override
    Request.Builder method(Request.Builder builder) {
        return builder.post(body);
    }
}
