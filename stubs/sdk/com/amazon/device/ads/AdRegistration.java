// A stand-in for the Amazon Publisher Services SDK (com.amazon.device.ads / com.amazon.aps), not the real library.
package com.amazon.device.ads;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** Registration of the app with APS: the app key and the settings are only kept here. */
public final class AdRegistration {

    public enum ConsentStatus { UNKNOWN, EXPLICIT_YES, EXPLICIT_NO }

    private static volatile String appKey;
    static volatile Context appContext;
    private static boolean testing;
    private static boolean logging;
    private static ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    private static String[] mraidVersions;
    private static MRAIDPolicy mraidPolicy = MRAIDPolicy.AUTO_DETECT;
    private static final Map<String, String> CUSTOM_ATTRIBUTES = new HashMap<>();

    private AdRegistration() {
    }

    /**
     * Only stores the key and the application context, unlike the APS SDK, which also starts its
     * own initialization; a null key leaves isInitialized false.
     */
    public static void getInstance(String key, Context context) {
        appKey = key;
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appKey != null;
    }

    public static void enableTesting(boolean enabled) {
        testing = enabled;
    }

    public static void enableLogging(boolean enabled) {
        logging = enabled;
    }

    public static void setConsentStatus(ConsentStatus status) {
        consentStatus = status;
    }

    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidVersions = versions;
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) {
        mraidPolicy = policy;
    }

    public static synchronized void addCustomAttribute(String key, String value) {
        CUSTOM_ATTRIBUTES.put(key, value);
    }
}
