// A stand-in for the AppLovin MAX SDK (com.applovin), not the real library.
package com.applovin.sdk;

import java.util.HashMap;
import java.util.Map;

/** Keeps the settings it is given. */
public final class AppLovinSdkSettings {
    private final Map<String, String> extraParameters = new HashMap<>();
    private boolean verboseLogging;
    private boolean muted;
    private String userIdentifier;

    public void setExtraParameter(String key, String value) {
        extraParameters.put(key, value);
    }

    public String getExtraParameter(String key) {
        return extraParameters.get(key);
    }

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }

    @Override
    public String toString() {
        return "AppLovinSdkSettings{verbose=" + verboseLogging + ", muted=" + muted + ", extras=" + extraParameters + "}";
    }
}
