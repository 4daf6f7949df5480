/*
 * Carries the analyze module's start-up settings as final package-private fields, filled once from
 * a Builder and read by AnalyzeSdk.init.
 */
package com.drarania.analyze;

import android.content.Context;

import com.drarania.analytics.common.LogLevel;

import analytics.AttributionCallback;

/** The settings the analyze module is started with; made by its {@link Builder}. */
public final class AnalyzeConfig {

    /**
     * Package-private and final, so code in com.drarania.analyze reads them directly and nothing
     * changes them after build.
     */
    final Context context;
    final LogLevel logLevel;
    final String appId;
    final AttributionCallback attributionCallback;
    final String version;
    final String appKey;
    final String secret;
    final boolean debug;
    final boolean usPrivacyAgreed;

    /**
     * Copies each builder field, so changing the builder after build() leaves a config already
     * made untouched.
     */
    private AnalyzeConfig(Builder b) {
        context = b.context;
        logLevel = b.logLevel;
        appId = b.appId;
        attributionCallback = b.attributionCallback;
        version = b.version;
        appKey = b.appKey;
        secret = b.secret;
        debug = b.debug;
        usPrivacyAgreed = b.usPrivacyAgreed;
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to SILENCE, which AnalyzeSdk.init turns into logging disabled; any other level
         * enables it.
         */
        private LogLevel logLevel = LogLevel.SILENCE;
        private String appId;
        private AttributionCallback attributionCallback;
        private String version;
        private String appKey;
        private String secret;
        /**
         * Both flags start false unless set.
         */
        private boolean debug;
        private boolean usPrivacyAgreed;

        public Builder(Context context) {
            // Keeps the application context when there is one, so the config does not hold an
            // activity; a null context throws NullPointerException here.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /**
         * Each setter stores its argument unchecked, null included, and returns the builder for
         * chaining; setting a value twice keeps the last one.
         */
        public Builder setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAttributionCallback(AttributionCallback attributionCallback) {
            this.attributionCallback = attributionCallback;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setSecret(String secret) {
            this.secret = secret;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setUsPrivacyAgreed(boolean usPrivacyAgreed) {
            this.usPrivacyAgreed = usPrivacyAgreed;
            return this;
        }

        public AnalyzeConfig build() {
            // Can be called more than once; each call makes a new config from the builder's
            // current values.
            return new AnalyzeConfig(this);
        }
    }
}
