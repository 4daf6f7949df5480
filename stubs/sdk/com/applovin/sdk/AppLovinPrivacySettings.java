// A stand-in for the AppLovin MAX SDK (com.applovin), not the real library.
package com.applovin.sdk;

import android.content.Context;

/** Keeps the consent and do-not-sell flags. */
public final class AppLovinPrivacySettings {
    private static boolean hasUserConsent;
    private static boolean doNotSell;

    public static void setHasUserConsent(boolean consent, Context context) {
        hasUserConsent = consent;
    }

    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
    }
}
