package com.baidu.mobads.sdk.api;

/** Stand-in for Baidu's (Baidu Union) native feed ad: its title. */
public interface NativeResponse {
    String getTitle();
}
