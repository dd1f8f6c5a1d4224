package com.tencent.ysdk.module.antiaddiction.model;

/**
 * Stands in for Tencent YSDK's anti-addiction instruction model: what the SDK hands to the game when a
 * play-time or login limit applies (result code, whether it is modal, the instruction type, a page url,
 * and the title and text to show).
 */
public class AntiAddictRet {
    public int ret;
    public int modal;
    public int type;
    public String url;
    public String title;
    public String content;
}
