package ads;

import android.content.Context;

/**
 * The app's settings for starting the ad SDK: its product id, the bundled ad config, and the
 * debug, logging and US-privacy switches. Built once by AdManager and handed to AdFacade.
 */
public class AdRequest2 {

    private final Context context;
    private final String appId;
    private final String configPath;
    private final boolean debugMode;
    private final boolean autoLoad;
    private final boolean logEnabled;
    private final boolean usPrivacy;

    private AdRequest2(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
        this.configPath = builder.configPath;
        this.debugMode = builder.debugMode;
        this.autoLoad = builder.autoLoad;
        this.logEnabled = builder.logEnabled;
        this.usPrivacy = builder.usPrivacy;
    }

    public Context getContext() {
        return context;
    }

    /** The ad product id the remote config is asked for: the app id given to the builder. */
    public String getProductId() {
        return appId;
    }

    /** Asset path of the bundled ad config, used until a remote config arrives. */
    public String getConfigPath() {
        return configPath;
    }

    public boolean isDebug() {
        return debugMode;
    }

    /** Test mode asks the test config host and the networks' test ads. */
    public boolean isTest() {
        return debugMode;
    }

    public boolean isTestMode() {
        return debugMode;
    }

    public boolean isAutoLoad() {
        return autoLoad;
    }

    /** The SDK's verbose logging. */
    public boolean isMediationEnabled() {
        return logEnabled;
    }

    /** True when the user accepted the US privacy terms (no opt-out of sale). */
    public boolean isPolicyEnabled() {
        return usPrivacy;
    }

    public static class Builder {
        private final Context context;
        private String appId;
        private String configPath;
        private boolean debugMode;
        private boolean autoLoad;
        private boolean logEnabled;
        private boolean usPrivacy = true;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setConfigPath(String configPath) {
            this.configPath = configPath;
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setAutoLoad(boolean autoLoad) {
            this.autoLoad = autoLoad;
            return this;
        }

        public Builder setLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder setUsPrivacy(boolean usPrivacy) {
            this.usPrivacy = usPrivacy;
            return this;
        }

        public AdRequest2 build() {
            return new AdRequest2(this);
        }
    }
}
