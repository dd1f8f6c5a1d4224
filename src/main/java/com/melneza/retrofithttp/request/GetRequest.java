/*
 * Plain GET: only the method hook is filled in, and no body is sent.
 */
package com.melneza.retrofithttp.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    Request.Builder method(Request.Builder builder) {
        return builder.get();
    }
}
