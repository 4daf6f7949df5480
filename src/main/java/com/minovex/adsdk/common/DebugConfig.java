package com.minovex.adsdk.common;

/**
 * Build-time switches of the ad SDK: this app ships a release build, so debug, test mode and the
 * SDKs' verbose logging are off.
 */
public final class DebugConfig {

    private static final boolean DEBUG = false;
    private static final boolean TEST_MODE = false;
    private static final boolean LOG = false;
    private static final String SDK_VERSION = "1.0.0";

    private DebugConfig() {
    }

    public static boolean isDebug() {
        return DEBUG;
    }

    public static boolean isReleaseMode() {
        return !DEBUG;
    }

    public static boolean isTestEnabled() {
        return TEST_MODE;
    }

    public static boolean isTestModeDisabled() {
        return !TEST_MODE;
    }

    public static boolean isLogEnabled() {
        return LOG;
    }

    public static boolean isLogDisabled() {
        return !LOG;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }
}
