package com.melneza.retrofithttp.exception;

/** A failed request: no url, no connection, or an HTTP status that is not a success. */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
