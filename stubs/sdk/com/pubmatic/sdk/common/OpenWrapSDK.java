// A stand-in for the PubMatic OpenWrap SDK (com.pubmatic.sdk), not the real library.
package com.pubmatic.sdk.common;

import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.pubmatic.sdk.common.models.POBExternalUserId;

import java.util.ArrayList;
import java.util.List;

/** The SDK's global settings; with no bidding here they are only kept. */
public final class OpenWrapSDK {

    public enum LogLevel { All, Verbose, Debug, Info, Warn, Error, Off }

    private static LogLevel logLevel = LogLevel.Warn;
    private static boolean locationAccess = true;
    private static POBApplicationInfo applicationInfo;
    private static final List<POBExternalUserId> EXTERNAL_USER_IDS = new ArrayList<>();
    private static String ccpa;
    private static boolean coppa;

    private OpenWrapSDK() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static void allowLocationAccess(boolean allow) {
        locationAccess = allow;
    }

    public static void setApplicationInfo(POBApplicationInfo info) {
        applicationInfo = info;
    }

    public static POBApplicationInfo getApplicationInfo() {
        return applicationInfo;
    }

    /** Sets the CCPA (US privacy) string. */
    public static void setCCPA(String ccpaString) {
        ccpa = ccpaString;
    }

    /** Sets whether the app is directed to children (COPPA). */
    public static void setCoppa(boolean isCoppa) {
        coppa = isCoppa;
    }

    /** Adds an outside user id; one from the same source replaces the earlier one. */
    public static synchronized void addExternalUserId(POBExternalUserId userId) {
        EXTERNAL_USER_IDS.removeIf(old -> old.getSource().equals(userId.getSource()));
        EXTERNAL_USER_IDS.add(userId);
    }

    public static synchronized List<POBExternalUserId> getExternalUserIds() {
        return new ArrayList<>(EXTERNAL_USER_IDS);
    }
}
