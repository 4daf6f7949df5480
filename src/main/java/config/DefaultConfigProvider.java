package config;

import org.json.JSONObject;

/** The Samsung store's bundled IAA revenue event. */
public class DefaultConfigProvider extends AdConfig {

    public DefaultConfigProvider(String eventName, Settings settings) {
        super(eventName, settings);
    }

    public DefaultConfigProvider(JSONObject json) {
        super(json);
    }
}
