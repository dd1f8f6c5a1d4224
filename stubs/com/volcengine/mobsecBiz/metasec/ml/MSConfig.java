package com.volcengine.mobsecBiz.metasec.ml;

import com.volcengine.mobsecBiz.metasec.listener.ITokenObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stands in for the volcengine security SDK's settings: app id, licence, channel, extra info, token observers. */
public class MSConfig {
    final String appId;
    final String license;
    final String channel;
    final Map<String, String> advanceInfo;
    final List<ITokenObserver> observers;

    private MSConfig(Builder builder) {
        appId = builder.appId;
        license = builder.license;
        channel = builder.channel;
        advanceInfo = builder.advanceInfo;
        observers = builder.observers;
    }

    public static class Builder {
        private final String appId;
        private final String license;
        private String channel;
        private final Map<String, String> advanceInfo = new HashMap<>();
        private final List<ITokenObserver> observers = new ArrayList<>();

        public Builder(String appId, String license, int clientType) {
            this.appId = appId;
            this.license = license;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder addAdvanceInfo(String key, String value) {
            advanceInfo.put(key, value);
            return this;
        }

        public Builder addDataObserver(ITokenObserver observer) {
            observers.add(observer);
            return this;
        }

        public MSConfig build() {
            return new MSConfig(this);
        }
    }
}
