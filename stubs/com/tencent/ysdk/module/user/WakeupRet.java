package com.tencent.ysdk.module.user;

/** Stands in for Tencent YSDK's wake-up notice (the game was opened from another app). */
public class WakeupRet {
}
