package com.bytedance.sdk.openadsdk;

/** Stand-in for Pangle's (CSJ) draw (full-screen vertical video) feed ad. */
public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);
}
