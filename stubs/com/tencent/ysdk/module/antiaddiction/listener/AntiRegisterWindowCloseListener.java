package com.tencent.ysdk.module.antiaddiction.listener;

/** Stands in for Tencent YSDK's callback fired when the real-name registration window is closed. */
public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
