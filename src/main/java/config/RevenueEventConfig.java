package config;

import org.json.JSONObject;

/** The plain ad revenue event: each impression's revenue, unscaled. */
public class RevenueEventConfig extends AdConfig {

    public RevenueEventConfig(String eventName, Settings settings) {
        super(eventName, settings);
    }

    public RevenueEventConfig(JSONObject json) {
        super(json);
    }
}
