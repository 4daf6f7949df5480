/*
 * Starts the ad SDKs in a fixed order: APS from the apsAppKey extra, then PubMatic OpenWrap with
 * app info and the UID2 token, then AppLovin MAX with settings derived from the same extras map.
 * Each step runs in a small nested helper whose chained calls share state through instance fields.
 * Each helper catches its own Throwables, so a failure in one does not stop the next. Only the MAX
 * step reports to the LoadListener: onSuccess from the SDK's init callback, or onError with
 * MAX_INIT when its chain throws. PubMatic also registers a preference listener so later UID2
 * token changes reach both PubMatic and the MAX settings.
 */
package ads.maxreport;

import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;

import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxSegment;
import com.applovin.mediation.MaxSegmentCollection;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkSettings;
import com.facebook.ads.AdSettings;
import com.pubmatic.sdk.common.OpenWrapSDK;
import com.pubmatic.sdk.common.models.POBApplicationInfo;
import com.pubmatic.sdk.common.models.POBExternalUserId;

import java.net.URL;
import java.util.List;
import java.util.Map;

import ads.core.AdFlags;
import ads.core.AdMuteState;
import ads.core.AdPolicy;
import ads.core.AdUuidHolder;
import ads.core.LoadListener;
import ads.core.SdkPrefs;

import app.core.AdError2;
import app.core.AppLogger;
import app.core.FeatureToggle;

/**
 * Initializes APS, PubMatic and the AppLovin MAX SDK.
 */
public class MaxInitializer {

    /** The same as init, as the MAX adapter names it. */
    public static void initialize(Application application, String client, Map<String, Object> extras, LoadListener listener) {
        init(application, client, extras, listener);
    }

    /**
     * APS and PubMatic run first and swallow their own errors, so the listener only hears how MAX
     * initialization went. PubMatic's UID2 step may write the uid2_token extra parameter before
     * the MAX applySettings step writes it again unconditionally.
     */
    public static void init(Application application, String client, Map<String, Object> extras, LoadListener listener) {
        // Initialize Aps
        ApsInitializer.initAps(application, extras);

        // Initialize PubMatic
        PubMaticInitializer.init(application);

        // Initialize MAX Sdk
        MaxSdkInitializer.initMax(application, client, extras, listener);
    }

    /**
     * Carries the settings object and the init configuration between chained steps. Each step
     * returns this, and later steps read fields set by earlier ones.
     */
    private static class MaxSdkInitializer {
        private final Application application;
        private final Map<String, Object> extras;

        /**
         * Set by configureSettings and read by applySettings, setB2bDisabledUnits,
         * setUserIdentifier and startSdk, so configureSettings must run before all of them.
         */
        private AppLovinSdkSettings appLovinSettings;
        /**
         * Set by buildInitConfig and consumed by startSdk, which must therefore come after it.
         */
        private AppLovinSdkInitializationConfiguration initConfig;

        private MaxSdkInitializer(Application application, Map<String, Object> extras) {
            this.application = application;
            this.extras = extras;
        }

        static void initMax(Application application, String client, Map<String, Object> extras, LoadListener listener) {
            initMaxSafely(application, client, extras, listener);
        }

        /**
         * Configure SDK settings and optimization parameters.
         */
        private MaxSdkInitializer configureSettings() {
            // Get the SDK settings that hold the configuration
            appLovinSettings = AppLovinSdk.getInstance(application).getSettings();
            // The network config's entries are the SDK's extra parameters.
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                // Every extras value is stringified, so a list becomes its toString form, such as
                // [a, b]. The initialization_delay_ms entry is written after the loop, so an
                // extras entry of that name ends up as 0. Later steps also overwrite
                // disable_b2b_ad_unit_ids and uid2_token.
                appLovinSettings.setExtraParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }

            // No initialization delay
            appLovinSettings.setExtraParameter("initialization_delay_ms", "0");

            return this;
        }

        private MaxSdkInitializer setB2bDisabledUnits() {
            // Replaces the stringified list written by configureSettings with a comma-joined
            // value: the list u1, u2, u3 becomes u1,u2,u3. A missing, null or empty list leaves
            // configureSettings' value in place. A value that is not a List throws here, and
            // initMaxSafely reports that as MAX_INIT.
            if (extras.containsKey("disable_b2b_ad_unit_ids")) {
                @SuppressWarnings("unchecked")
                List<String> b2bDisabledAdUnitIds = (List<String>) extras.get("disable_b2b_ad_unit_ids");
                if (b2bDisabledAdUnitIds != null && !b2bDisabledAdUnitIds.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < b2bDisabledAdUnitIds.size(); i++) {
                        String adUnitId = b2bDisabledAdUnitIds.get(i);
                        sb.append(adUnitId);
                        // A comma goes only between entries, so a single id u1 yields just u1 with
                        // no trailing separator.
                        if (i != b2bDisabledAdUnitIds.size() - 1) {
                            sb.append(",");
                        }
                    }
                    appLovinSettings.setExtraParameter("disable_b2b_ad_unit_ids", sb.toString());
                    if (AppLogger.isLoggable()) {
                        AppLogger.logMessage("ADSDK_MaxInitHelper", "disable_b2b_ad_unit_ids:" + sb);
                    }
                }
            }
            return this;
        }

        /**
         * Initialize AppLovin MAX SDK - Safe initialization with proper error boundaries
         */
        private static void initMaxSafely(Application application, String client, Map<String, Object> extras, LoadListener listener) {
            // The step order matters. Privacy is set first, and the settings object is fetched
            // before anything modifies it. B2B units and the user id are applied before the config
            // is built, and startSdk comes last because it needs initConfig. Any Throwable skips
            // the remaining steps and reports MAX_INIT with the exception message to the listener.
            try {
                new MaxSdkInitializer(application, extras)
                        .configurePrivacy()
                        .configureSettings()
                        .applySettings()
                        .setB2bDisabledUnits()
                        .setUserIdentifier()
                        .buildInitConfig(client)
                        .startSdk(listener);
            } catch (Throwable e) {
                e.printStackTrace();
                AppLogger.logInfo("ADSDK_MaxInitHelper", "init Max exception = " + e.getMessage());
                // Notify failure
                listener.onError(AdError2.MAX_INIT.create(e.getMessage()));
            }
        }

        /**
         * Start SDK initialization
         */
        private void startSdk(LoadListener listener) {
            if (AppLogger.isLoggable()) {
                AppLogger.logMessage("ADSDK_MaxInitHelper", "init Max");
                AppLogger.logMessage("ADSDK_MaxInitHelper", "init Max AppLovinSdkSetting: " + appLovinSettings.toString());
                AppLogger.logMessage("ADSDK_MaxInitHelper", "init Max UserIdentifier: " + appLovinSettings.getUserIdentifier());
            }
            // Start initialization timer for logging
            final long startTime = System.currentTimeMillis();
            // startTime is captured before this call, so the logged cost covers the whole SDK
            // initialization. This callback is the only place onSuccess is called.
            AppLovinSdk.getInstance(application).initialize(initConfig, configuration -> {
                // Log initialization complete event and cost time
                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_MaxInitHelper", "init Max success，cost time：" + (System.currentTimeMillis() - startTime));
                    AppLogger.logMessage("ADSDK_MaxInitHelper", "init Max success：" + configuration.toString());
                }
                listener.onSuccess();
            });
        }

        /**
         * Build initialization configuration for MAX SDK
         */
        private MaxSdkInitializer buildInitConfig(String client) {
            // client is passed to the builder as the SDK key. Segments and selective ad unit ids
            // are added to the builder before build() produces initConfig.
            AppLovinSdkInitializationConfiguration.Builder initConfigBuilder = AppLovinSdkInitializationConfiguration
                    .builder(client, application) // Set the MAX SDK key from initialization parameters
                    .setMediationProvider("max"); // Specify MAX mediation provider

            try {
                // Segments
                List<Pair<Integer, List>> allSegments = (List<Pair<Integer, List>>) extras.get("allSegments");
                // Each pair is (segment key, values) and becomes one MaxSegment. Any failure, such
                // as a wrongly typed element, is swallowed. setSegmentCollection runs only after
                // the whole loop, so segments are applied entirely or not at all.
                if (allSegments != null) {
                    MaxSegmentCollection.Builder segmentsBuilder = MaxSegmentCollection.builder();
                    for (Pair<Integer, List> segment : allSegments) {
                        MaxSegment maxSegment = new MaxSegment(segment.first, segment.second);
                        segmentsBuilder.addSegment(maxSegment);
                    }
                    initConfigBuilder.setSegmentCollection(segmentsBuilder.build());
                }
            } catch (Throwable e) {
                //ignore
            }

            // Selective ad unit initialization is applied only when FeatureToggle is enabled.
            // Otherwise setAdUnitIds is never called.
            if (FeatureToggle.getEnabled()) {
                addAdUnitIds(initConfigBuilder);
            }

            // Build the final initialization configuration
            initConfig = initConfigBuilder.build();
            return this;
        }


        /**
         * Add optional ad unit IDs to initialization configuration
         */
        private void addAdUnitIds(AppLovinSdkInitializationConfiguration.Builder initConfigBuilder) {
            // Add optional ad unit IDs to initialization configuration
            List<String> selectiveInitAdUnitId = null;
            // A value that is not a List fails this cast, and the error is only printed. Element
            // types are not checked here.
            try {
                selectiveInitAdUnitId = (List<String>) extras.get("allAdUnitIds");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // When the list is null or empty, setAdUnitIds is not called at all.
            if (selectiveInitAdUnitId != null && !selectiveInitAdUnitId.isEmpty()) {
                // Log the ad unit IDs that will be initialized
                AppLogger.logMessage("ADSDK_MaxInitHelper", "selectiveInitAdUnitId: " + selectiveInitAdUnitId);
                // Apply the selective initialization configuration
                initConfigBuilder.setAdUnitIds(selectiveInitAdUnitId);
            }

        }

        /**
         * Apply additional settings and configurations
         */
        private MaxSdkInitializer applySettings() {
            // Configure verbose logging
            appLovinSettings.setVerboseLogging(AdFlags.isMediationEnabled());

            // Audio mute state
            appLovinSettings.setMuted(AdMuteState.isMuteAd());

            // UID2 token
            appLovinSettings.setExtraParameter("uid2_token", MaxAdBundles.getUid2Token(application));

            return this;
        }

        /**
         * Configure privacy and consent related settings
         */
        private MaxSdkInitializer configurePrivacy() {
            // Data processing options are set to an empty array, and user consent is always true.
            // Do-not-sell is the inverse of AdPolicy.isEnabled(), so a disabled policy yields
            // do-not-sell true.
            AdSettings.setDataProcessingOptions(new String[]{});
            AppLovinPrivacySettings.setHasUserConsent(true, application);
            AppLovinPrivacySettings.setDoNotSell(!AdPolicy.isEnabled(), application);
            return this;
        }

        /**
         * Set the user identifier
         */
        private MaxSdkInitializer setUserIdentifier() {
            // A null or empty uuid leaves the SDK user identifier as it was.
            final String uuid = AdUuidHolder.getInstance().getUuid(application);
            if (!TextUtils.isEmpty(uuid)) {
                appLovinSettings.setUserIdentifier(uuid);
            }
            return this;
        }
    }

    /**
     * Configures PubMatic through a short-lived instance. Only the preference listener outlives
     * init, in a static field.
     */
    private static class PubMaticInitializer {
        /**
         * Static so the listener stays strongly reachable, because SharedPreferences holds
         * registered listeners only weakly. Each registration replaces the previous value of this
         * field.
         */
        private static SharedPreferences.OnSharedPreferenceChangeListener uid2Listener;

        private final Application application;

        private PubMaticInitializer(Application application) {
            this.application = application;
        }

        static void init(Application application) {
            initPubMaticSafely(application);
        }


        /**
         * Attach the UID2 token to the MAX and PubMatic SDKs
         */
        private void attachUid2Token() {
            // UID2 token
            try {
                // Only a non-empty token is pushed, both into MAX's extra parameters and to
                // OpenWrap as an external user id. Errors are ignored, so a token update arriving
                // through the preference listener never throws.
                String uid2Token = MaxAdBundles.getUid2Token(application);
                if (!TextUtils.isEmpty(uid2Token)) {
                    // Pass the UID2 token to the MAX SDK as an extra parameter
                    AppLovinSdk.getInstance(application).getSettings().setExtraParameter("uid2_token", uid2Token);
                    POBExternalUserId externalUserId = new POBExternalUserId("uidapi.com", uid2Token);
                    externalUserId.setAtype(2);
                    OpenWrapSDK.addExternalUserId(externalUserId);
                }
            } catch (Throwable e) {
                //ignore
            }
        }

        /**
         * Initialize PubMatic SDK settings and application info
         */
        private static void initPubMaticSafely(Application application) {
            AppLogger.logMessage("ADSDK_MaxInitHelper", "init PubMatic");
            // setApplicationInfo, setupPubMatic and configurePubMatic run in that order. A
            // Throwable stops the rest of the chain, but it is only logged and never reaches the
            // MAX listener.
            try {
                new PubMaticInitializer(application)
                        .setApplicationInfo()
                        .setupPubMatic()
                        .configurePubMatic();
            } catch (Throwable e) {
                e.printStackTrace();
                AppLogger.logInfo("ADSDK_MaxInitHelper", "init PubMatic exception = " + e.getMessage());
            }
        }

        /**
         * Handle individual preference key changes - specifically monitors UID2 token updates
         */
        private void onPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // Other keys are ignored. The token is read again through MaxAdBundles rather than
            // from the preferences argument.
            if ("uid2_token".equals(key)) {
                // UID2 token has been updated, attach the new token to PubMatic SDK
                attachUid2Token();
            }
        }

        /**
         * Configure PubMatic SDK settings
         */
        private void configurePubMatic() {
            // Full log level only when the logging flag is on
            OpenWrapSDK.setLogLevel(AdFlags.isMediationEnabled() ? OpenWrapSDK.LogLevel.All : OpenWrapSDK.LogLevel.Off);
            // Disable location access
            OpenWrapSDK.allowLocationAccess(false);
        }

        /**
         * Register preference listener for UID2 token changes
         */
        private void registerPreferenceListener() {
            try {
                // The lambda calls this instance, so the static listener also keeps this helper
                // and its Application reachable.
                uid2Listener = (preferences, key) -> onPreferenceChanged(preferences, key);
                SdkPrefs.getInstance(this.application).getPreferences().registerOnSharedPreferenceChangeListener(
                        uid2Listener);
            } catch (Throwable e) {
                // Ignore registration failure
            }
        }

        /**
         * Set application information for PubMatic SDK
         */
        private PubMaticInitializer setApplicationInfo() {
            // Set application info for PubMatic Sdk
            POBApplicationInfo applicationInfo = new POBApplicationInfo();
            // If building the URL throws, the error is printed, and the application info is still
            // passed to OpenWrap without a store URL.
            try {
                // Store URL: Amazon Appstore for ".amz" packages, Google Play otherwise
                String packageName = application.getPackageName();
                String storeUrl;
                // The store URL depends on the package name: a name ending in .amz gets one store
                // link, and any other name, including an empty one, gets the other.
                if (!TextUtils.isEmpty(packageName) && packageName.endsWith(".amz")) {
                    storeUrl = "http://www.amazon.com/gp/mas/dl/android?p=" + packageName;
                } else {
                    storeUrl = "https://play.google.com/store/apps/details?id=" + packageName;
                }
                applicationInfo.setStoreURL(new URL(storeUrl));
                AppLogger.logMessage("ADSDK_MaxInitHelper", "init PubMatic，add storeURL：" + storeUrl);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            OpenWrapSDK.setApplicationInfo(applicationInfo);
            return this;
        }

        /**
         * Setup PubMatic SDK with preference listener and UID2 token
         */
        private PubMaticInitializer setupPubMatic() {
            // The listener is registered before the first token push, so a token saved later still
            // triggers attachUid2Token. Both calls catch their own errors.
            try {
                registerPreferenceListener();
                attachUid2Token();
            } catch (Throwable t) {
                // Ignore setup failure
            }
            return this;
        }
    }

    /**
     * Stateless. It reads the APS app key from extras and configures AdRegistration with it.
     */
    private static class ApsInitializer {
        /**
         * Initialize Aps SDK
         */
        static void initAps(Application application, Map extras) {
            // Initialize with app key
            initApsWithKey(application, extras);
        }

        /**
         * Initialize APS with app key from the extras
         */
        private static void initApsWithKey(Application application, Map<String, Object> extras) {
            AppLogger.logMessage("ADSDK_MaxInitHelper", "init Aps");
            try {
                String apsAppKey = null;
                // Extract APS app key from the extras
                try {
                    // A null map or a non-String value throws here. That is caught, the key stays
                    // null, and the method returns early below.
                    if (extras.containsKey("apsAppKey")) {
                        apsAppKey = (String) extras.get("apsAppKey");
                    }
                } catch (Throwable e) {
                    if (AppLogger.isLoggable()) {
                        AppLogger.logMessage("ADSDK_MaxInitHelper", "init Aps get attachNetWorkInfo failed：" + e);
                    }
                }
                // Stop if there is no APS app key
                if (TextUtils.isEmpty(apsAppKey)) {
                    AppLogger.logMessage("ADSDK_MaxInitHelper", "init Aps fail apsAppKey is null");
                    return;
                }

                if (AppLogger.isLoggable()) {
                    AppLogger.logMessage("ADSDK_MaxInitHelper", "init Aps：" + apsAppKey);
                }
                // Testing and logging flags are set before AdRegistration.getInstance starts APS
                // with the key. MRAID versions, the policy and the ageRange attribute are applied
                // after it.
                AdRegistration.enableTesting(AdFlags.isTestMode());
                AdRegistration.enableLogging(AdFlags.isMediationEnabled());
                AdRegistration.getInstance(apsAppKey, application);
                AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
                AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);
                AdRegistration.addCustomAttribute("ageRange", String.valueOf(3));
            } catch (Throwable e) {
                e.printStackTrace();
                AppLogger.logInfo("ADSDK_MaxInitHelper", "init Aps exception = " + e.getMessage());
            }
        }
    }
}
