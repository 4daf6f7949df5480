package com.minovex.adsdk.core.config.model;

import org.json.JSONObject;

/**
 * The "loadModeConfig" section of the ad config. inHouseRetryMode 2 turns the in-house loader's
 * retries off; any other value (default 0) leaves them on.
 */
public class LoadModeConfig {

    private int inHouseRetryMode;

    public int getInHouseRetryMode() {
        return inHouseRetryMode;
    }

    /** Null when the section is absent. */
    public static LoadModeConfig getFromJson(JSONObject json) {
        if (json == null) return null;
        LoadModeConfig config = new LoadModeConfig();
        config.inHouseRetryMode = json.optInt("inHouseRetryMode", 0);
        return config;
    }
}
