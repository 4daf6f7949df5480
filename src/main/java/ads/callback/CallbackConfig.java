/*
 * Carries the attribution callback settings from the app to the callback code as one immutable
 * bundle. It is built step by step through Builder and read directly through its public final
 * fields. DeviceIdHelper.initWithConfig takes the context from it and logs the app id, channel and
 * install time.
 */
package ads.callback;

import android.content.Context;

/** Settings of the attribution callback: app id, install time, channel and install referrer. */
public class CallbackConfig {
    public final Context context;
    public final long installTime;
    public final String appId;
    public final boolean debug;
    public final boolean useOaid;
    public final String channel;
    public final String installReferrer;

    /**
     * Copies the builder's values at build time, so later builder calls do not change a config
     * that is already built.
     */
    private CallbackConfig(Builder builder) {
        context = builder.context;
        installTime = builder.installTime;
        appId = builder.appId;
        debug = builder.debug;
        useOaid = builder.useOaid;
        channel = builder.channel;
        installReferrer = builder.installReferrer;
    }

    public static class Builder {
        private final Context context;
        private long installTime;
        private String appId;
        private boolean debug;
        private boolean useOaid;
        private String channel;
        private String installReferrer;

        /**
         * Falls back to the given context when it has no application context, so the context is
         * non-null whenever the argument is.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder setInstallTime(long installTime) {
            this.installTime = installTime;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setUseOaid(boolean useOaid) {
            this.useOaid = useOaid;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setInstallReferrer(String installReferrer) {
            this.installReferrer = installReferrer;
            return this;
        }

        /**
         * No checks are made: fields never set stay at 0, false or null.
         */
        public CallbackConfig build() {
            return new CallbackConfig(this);
        }
    }
}
