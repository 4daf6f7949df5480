// A stand-in for the AppLovin MAX SDK (com.applovin), not the real library.
package com.applovin.sdk;

import java.util.Locale;

/** What init hands back: the country of the device's locale. */
public final class AppLovinSdkConfiguration {
    public String getCountryCode() {
        return Locale.getDefault().getCountry();
    }

    @Override
    public String toString() {
        return "AppLovinSdkConfiguration{countryCode=" + getCountryCode() + "}";
    }
}
