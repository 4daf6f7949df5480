package com.minovex.adsdk.inhouse;

import com.minovex.adsdk.inhouse.core.SdkCore;
import com.minovex.adsdk.inhouse.mediation.utils.AdaptiveBannerUtil;

/**
 * Static entry point; every method is static and shares one SdkCore.
 */
public class LiteAdSDK {

    private static final String SDK_NAME = "LiteAdSDK";
    private static SdkCore sdk;
    /**
     * Volatile so options set on one thread by setOptions are seen by getOptions on others. Starts
     * as options built from a null builder argument.
     */
    private static volatile AdOptions currentOptions = new AdOptions.Builder(null).build();

    public LiteAdSDK() {
        synchronized (LiteAdSDK.class) {
            if (sdk == null) {
                sdk = new SdkCore();
            }
        }
    }

    public static void disableAdaptiveBanner() {
        AdaptiveBannerUtil.disableAdaptiveBanner();
    }

    public static AdOptions getOptions() {
        return currentOptions;
    }

    public static String getSDKName() {
        return SDK_NAME;
    }

    /**
     * Initialize SDK settings.
     *
     * @param appKey key passed to the SDK core
     * @param l      Callback for initialization result
     */
    public static synchronized void init(String appKey, OnInitListener l) {
        // The core is created lazily under the class lock, so init and updateConfig share one
        // instance.
        if (sdk == null) {
            sdk = new SdkCore();
        }
        sdk.init(appKey, l);
    }

    /**
     * Replaces the options returned by {@link #getOptions()}.
     */
    public static void setOptions(AdOptions options) {
        currentOptions = options;
    }

    /**
     * Passes a config string to the SDK core.
     *
     * @param configString config to apply
     */
    @Deprecated
    public static synchronized void updateConfig(String configString) {
        if (sdk == null) {
            sdk = new SdkCore();
        }
        sdk.updateConfig(configString);
    }
}
