package com.minovex.adsdk.core.config;

/**
 * Names shared by the ad config loaders and the mixer: where the config the SDK started with came
 * from, and what asked for a config request.
 */
public final class AdConfigContract {

    private AdConfigContract() {
    }

    public enum InitSource {
        ASSET("asset"),
        CACHE("cache"),
        REMOTE("remote");

        private final String value;

        InitSource(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public enum RequestTiming {
        /** A follow-up request after the start or a failure; only these are retried. */
        RETRY,
        /** Asked for by the app itself. */
        LOCAL_CONTROL,
        /** Asked for by a remote signal (push or remote config). */
        REMOTE_CONTROL
    }
}
