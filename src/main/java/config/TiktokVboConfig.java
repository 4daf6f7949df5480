package config;

import org.json.JSONObject;

/** The TikTok value-based-optimisation event: each impression's details, unless a filter excludes the install. */
public class TiktokVboConfig extends AdConfig {

    public TiktokVboConfig(String eventName, Settings settings) {
        super(eventName, settings);
    }

    public TiktokVboConfig(JSONObject json) {
        super(json);
    }
}
