package app.env;

import ads.core.AdFlags;

/**
 * Which environment the ad SDK talks to: production unless switched to stage; test mode follows
 * the ad test-mode flag.
 */
public class EnvironmentManager {

    private static final EnvironmentManager INSTANCE = new EnvironmentManager();

    private volatile boolean stage;
    private volatile boolean configFetchDisabled;

    public static EnvironmentManager getInstance() {
        return INSTANCE;
    }

    /** True when the stage servers are used instead of production. */
    public boolean isStage() {
        return stage;
    }

    public boolean isTestMode() {
        return AdFlags.isTestMode();
    }

    /** True when the remote ad config must not be fetched (the local one is used). */
    public boolean isConfigFetchDisabled() {
        return configFetchDisabled;
    }
}
