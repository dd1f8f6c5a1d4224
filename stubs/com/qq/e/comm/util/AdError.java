package com.qq.e.comm.util;

/** Stand-in for GDT's (Tencent Youlianghui) ad error: a code and a message. */
public class AdError {
    public static final int NO_AD = 5004;
    public static final int INVALID_POS_ID = 4011;

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
