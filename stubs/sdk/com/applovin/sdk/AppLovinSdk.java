// A stand-in for the AppLovin MAX SDK (com.applovin), not the real library.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** The SDK instance: its settings, and an init that answers on the main thread. */
public final class AppLovinSdk {
    private static AppLovinSdk instance;
    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private final AppLovinSdkConfiguration configuration = new AppLovinSdkConfiguration();
    private final AppLovinAdService adService = new AppLovinAdService();

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private AppLovinSdk() {
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) instance = new AppLovinSdk();
        return instance;
    }

    /** The older form: an SDK key and settings; the one instance takes the settings' test device ids and logging. */
    public static synchronized AppLovinSdk getInstance(String sdkKey, AppLovinSdkSettings settings, Context context) {
        AppLovinSdk sdk = getInstance(context);
        sdk.settings.setVerboseLogging(settings.isVerboseLogging());
        sdk.settings.setTestDeviceAdvertisingIds(settings.getTestDeviceAdvertisingIds());
        return sdk;
    }

    public AppLovinAdService getAdService() {
        return adService;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(configuration));
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }

    public AppLovinSdkConfiguration getConfiguration() {
        return configuration;
    }

    public void initialize(AppLovinSdkInitializationConfiguration config, SdkInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(configuration));
    }

    /** There is no debugger here. */
    public void showMediationDebugger() {
    }

    /**
     * The revenue of one impression: the "price" extra parameter the settings were given, an eCPM
     * (per thousand impressions), else 0.
     */
    public double price() {
        try {
            return Double.parseDouble(settings.getExtraParameter("price")) / 1000d;
        } catch (RuntimeException e) {
            return 0d;
        }
    }
}
