package com.tencent.ysdk.module.user;

/** Stands in for Tencent YSDK's login answer; flag 0 is success, other flags are the SDK's error codes. */
public class UserLoginRet {
    public int flag;

    public UserLoginRet(int flag) {
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "UserLoginRet{flag=" + flag + "}";
    }
}
