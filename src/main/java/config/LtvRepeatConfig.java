package config;

import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

/**
 * LTV repeat events: each entry fires every time the user's total ad revenue has grown by its
 * threshold since it last fired. JSON form: {"entries": [{"eventName": ..., "settings": {...},
 * "threshold": 0.5}]}
 */
public class LtvRepeatConfig {

    private final List<Entry> entries;

    public LtvRepeatConfig(JSONObject json) {
        entries = AdConfig.entries(json, Entry::new);
    }

    public List<Entry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    @Override
    public String toString() {
        return "LtvRepeatConfig{entries=" + entries + "}";
    }

    public static class Entry extends AdConfig {
        private final double threshold;

        public Entry(JSONObject json) {
            super(json);
            threshold = json.optDouble("threshold", 0);
        }

        public double getThreshold() {
            return threshold;
        }
    }
}
