package ads.bridge;

import android.content.Context;

/**
 * Settings of the ad revenue tracking, handed over once at start: the app id its rules are
 * fetched for, whether tracking runs against the test environment, and the install time.
 */
public class AdValueEvent {
    private final Context context;
    private final boolean debug;
    private final boolean enableTrack;
    private final long installTime;
    private final String appId;

    private AdValueEvent(Builder builder) {
        this.context = builder.context;
        this.debug = builder.debug;
        this.enableTrack = builder.enableTrack;
        this.installTime = builder.installTime;
        this.appId = builder.appId;
    }

    public Context getContext() {
        return context;
    }

    /** The app id the tracking rules are fetched for. */
    public String getProductionId() {
        return appId;
    }

    public boolean isTestEnvironment() {
        return debug;
    }

    public boolean isTrackEnabled() {
        return enableTrack;
    }

    public long getInstallTime() {
        return installTime;
    }

    /**
     * Samsung-channel builds keep to the bundled rules unless tracking is switched on.
     */
    public boolean skipRemoteOnSamsung() {
        return !enableTrack;
    }

    public static class Builder {
        private final Context context;
        private boolean debug;
        private boolean enableTrack;
        private long installTime;
        private String appId;

        public Builder(Context context) {
            this.context = context.getApplicationContext();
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
