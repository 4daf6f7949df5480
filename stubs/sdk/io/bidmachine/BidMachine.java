// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine;

import android.content.Context;

/**
 * SDK settings and start. There is no ad server here: requests are answered by a local auction
 * (see AdRequest), and the settings are only kept.
 */
public final class BidMachine {

    public interface InitializationCallback {
        void onInitialized();
    }

    static volatile boolean initialized;
    static volatile String sellerId;
    static volatile boolean loggingEnabled;
    static volatile boolean testMode;
    static volatile boolean coppa;
    static volatile boolean consent;
    static volatile String consentString;
    static volatile boolean subjectToGdpr;
    static volatile String usPrivacyString;

    private BidMachine() {
    }

    public static void initialize(Context context, String sellerId) {
        initialize(context, sellerId, null);
    }

    public static void initialize(Context context, String sellerId, InitializationCallback callback) {
        BidMachine.sellerId = sellerId;
        initialized = true;
        if (callback != null) {
            StandIn.post(callback::onInitialized);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setLoggingEnabled(boolean enabled) {
        loggingEnabled = enabled;
    }

    public static void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    public static void setCoppa(boolean enabled) {
        coppa = enabled;
    }

    public static void setConsentConfig(boolean hasConsent, String consentString) {
        consent = hasConsent;
        BidMachine.consentString = consentString;
    }

    public static void setSubjectToGDPR(boolean subject) {
        subjectToGdpr = subject;
    }

    public static void setUSPrivacyString(String value) {
        usPrivacyString = value;
    }
}
