package config;

import org.json.JSONObject;

/** The scaled ad revenue event: a share of each impression's revenue. */
public class ScaledRevenueEventConfig extends AdConfig {

    public ScaledRevenueEventConfig(String eventName, Settings settings) {
        super(eventName, settings);
    }

    public ScaledRevenueEventConfig(JSONObject json) {
        super(json);
    }
}
