/*
 * Immutable options copied from a Builder; unset, policy is 0, autoplay muted and progress bar on,
 * detail page unmuted.
 */
package com.qq.e.ads.cfg;

/** Stand-in for GDT's (Tencent Youlianghui) video options: how a native video plays. */
public class VideoOption {
    public final int autoPlayPolicy;
    public final boolean autoPlayMuted;
    public final boolean detailPageMuted;
    public final boolean needProgressBar;

    VideoOption(Builder b) {
        autoPlayPolicy = b.autoPlayPolicy;
        autoPlayMuted = b.autoPlayMuted;
        detailPageMuted = b.detailPageMuted;
        needProgressBar = b.needProgressBar;
    }

    public static class Builder {
        int autoPlayPolicy;
        boolean autoPlayMuted = true;
        boolean detailPageMuted;
        boolean needProgressBar = true;

        public Builder setAutoPlayPolicy(int policy) {
            autoPlayPolicy = policy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            autoPlayMuted = muted;
            return this;
        }

        public Builder setDetailPageMuted(boolean muted) {
            detailPageMuted = muted;
            return this;
        }

        public Builder setNeedProgressBar(boolean need) {
            needProgressBar = need;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }
}
