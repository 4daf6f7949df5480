// A stand-in for the Pangle SDK (com.bytedance.sdk.openadsdk), not the real library.
package com.bytedance.sdk.openadsdk.api.init;

/** Start settings: the app id, debug log and the privacy flags (1 yes, 0 no). */
public class PAGConfig {
    public final String appId;
    public final boolean debugLog;
    public final int paConsent;
    public final int gdprConsent;

    private PAGConfig(Builder builder) {
        appId = builder.appId;
        debugLog = builder.debugLog;
        paConsent = builder.paConsent;
        gdprConsent = builder.gdprConsent;
    }

    public static class Builder {
        private String appId;
        private boolean debugLog;
        private int paConsent = -1;
        private int gdprConsent = -1;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public Builder setPAConsent(int consent) {
            paConsent = consent;
            return this;
        }

        public Builder setGDPRConsent(int consent) {
            gdprConsent = consent;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(this);
        }
    }
}
