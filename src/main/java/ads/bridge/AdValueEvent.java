package ads.bridge;

import android.content.Context;

/**
 * The app's settings for ad revenue tracking: its context, product id, install time, and the
 * debug and tracking switches. Built once at start and handed to AdEventFacade.trackAdValue.
 */
public class AdValueEvent {

    private final Context context;
    private final boolean debug;
    private final boolean enableTrack;
    private final long installTime;
    private final String appId;

    private AdValueEvent(Builder builder) {
        context = builder.context;
        debug = builder.debug;
        enableTrack = builder.enableTrack;
        installTime = builder.installTime;
        appId = builder.appId;
    }

    public Context getContext() {
        return context;
    }

    /** The product id the revenue rules are fetched for. */
    public String getProductionId() {
        return appId;
    }

    public long getInstallTime() {
        return installTime;
    }

    public boolean isEnableTrack() {
        return enableTrack;
    }

    /** Debug builds fetch the rules from the test environment. */
    public boolean isTestEnvironment() {
        return debug;
    }

    /** Samsung store builds keep the bundled rules and fetch none. */
    public boolean skipRemoteOnSamsung() {
        return true;
    }

    public static class Builder {
        private final Context context;
        private boolean debug;
        private boolean enableTrack;
        private long installTime;
        private String appId;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setEnableTrack(boolean enableTrack) {
            this.enableTrack = enableTrack;
            return this;
        }

        public Builder setInstallTime(long installTime) {
            this.installTime = installTime;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AdValueEvent build() {
            return new AdValueEvent(this);
        }
    }
}
