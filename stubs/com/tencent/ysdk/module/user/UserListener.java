package com.tencent.ysdk.module.user;

/** Stands in for Tencent YSDK's user callback: login answers, relation answers and wake-ups. */
public interface UserListener {
    void OnLoginNotify(UserLoginRet ret);

    void OnRelationNotify(UserRelationRet ret);

    void OnWakeupNotify(WakeupRet ret);
}
