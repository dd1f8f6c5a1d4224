package com.volcengine.mobsecBiz.metasec.listener;

/** Stands in for the volcengine security SDK's observer of the device token. */
public interface ITokenObserver {
    void onTokenLoaded(String token);
}
