// A stand-in for the sign-in SDK's configuration (authconfig), not the real library.
package authconfig;

import android.app.Application;

/** The settings the sign-in SDK is started with. */
public class AuthConfig {
    private final Application application;
    private final String appId;
    private final String appKey;
    private final boolean debug;

    private AuthConfig(Builder builder) {
        application = builder.application;
        appId = builder.appId;
        appKey = builder.appKey;
        debug = builder.debug;
    }

    public Application getApplication() {
        return application;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private Application application;
        private String appId;
        private String appKey;
        private boolean debug;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AuthConfig build() {
            return new AuthConfig(this);
        }
    }
}
