// A stand-in for the TikTok Business SDK (com.tiktok), not the real library.
package com.tiktok;

import android.content.Context;

import com.tiktok.appevents.base.TTBaseEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entry point of the TikTok events SDK. Nothing is sent anywhere: once the SDK is initialized,
 * each tracked event is kept in memory so that a test can read it back.
 */
public final class TikTokBusinessSdk {

    public enum LogLevel { NONE, INFO, WARN, DEBUG }

    private static TTConfig config;
    private static final List<TTBaseEvent> TRACKED = Collections.synchronizedList(new ArrayList<>());

    private TikTokBusinessSdk() {
    }

    public static void initializeSdk(TTConfig ttConfig) {
        config = ttConfig;
    }

    public static void trackTTEvent(TTBaseEvent event) {
        if (config != null) {
            TRACKED.add(event);
        }
    }

    /** The config the SDK was initialized with, or null. */
    public static TTConfig getConfig() {
        return config;
    }

    /** The events tracked since the start, oldest first. */
    public static List<TTBaseEvent> getTrackedEvents() {
        return new ArrayList<>(TRACKED);
    }

    public static class TTConfig {
        public final Context context;
        public final String accessToken;
        public String appId;
        public String ttAppId;
        public boolean debugMode;
        public boolean limitedDataUse;
        public boolean retentionLogging = true;
        public boolean autoIapTrack = true;
        public boolean autoEnhancedDataPostback = true;
        public LogLevel logLevel = LogLevel.NONE;

        public TTConfig(Context context, String accessToken) {
            this.context = context;
            this.accessToken = accessToken;
        }

        public TTConfig disableRetentionLogging() {
            retentionLogging = false;
            return this;
        }

        public TTConfig disableAutoIapTrack() {
            autoIapTrack = false;
            return this;
        }

        public TTConfig disableAutoEnhancedDataPostbackEvent() {
            autoEnhancedDataPostback = false;
            return this;
        }

        public TTConfig setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public TTConfig setTTAppId(String ttAppId) {
            this.ttAppId = ttAppId;
            return this;
        }

        public TTConfig openDebugMode() {
            debugMode = true;
            return this;
        }

        public TTConfig enableLimitedDataUse() {
            limitedDataUse = true;
            return this;
        }

        public TTConfig setLogLevel(LogLevel level) {
            logLevel = level;
            return this;
        }
    }
}
