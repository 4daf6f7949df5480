package com.minovex.adsdk.common.util;

import android.content.Context;

import prefs.PrefsHelper;

/**
 * Whether the user agreed to the consent dialog (GdprDialog stores false under "click_ok" once
 * agreed).
 */
public final class PrivacyHelper {

    private PrivacyHelper() {
    }

    public static boolean isConsentGranted(Context context) {
        return !PrefsHelper.getBoolean("click_ok", true);
    }
}
