package config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * LTV threshold events: each entry fires once when the user's total ad revenue reaches its
 * threshold for the user's country (or the "global" one). JSON form: {"entries": [{"eventName":
 * ..., "settings": {...}, "thresholds": {"us": 0.5, "global": 1.0}}]}
 */
public class LtvThresholdConfig {

    private final List<Entry> entries;

    public LtvThresholdConfig(JSONObject json) {
        entries = AdConfig.entries(json, Entry::new);
    }

    public List<Entry> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    @Override
    public String toString() {
        return "LtvThresholdConfig{entries=" + entries + "}";
    }

    public static class Entry extends AdConfig {
        private final Map<String, Threshold> thresholds = new HashMap<>();

        public Entry(JSONObject json) {
            super(json);
            JSONObject map = json.optJSONObject("thresholds");
            JSONArray names = map == null ? null : map.names();
            if (names != null) {
                for (int i = 0; i < names.length(); i++) {
                    String country = names.optString(i);
                    thresholds.put(country.toLowerCase(Locale.ROOT), new Threshold(map.optDouble(country)));
                }
            }
        }

        /** Threshold by lower-case country code, and under "global" for every other country. */
        public Map<String, Threshold> getThresholds() {
            return thresholds;
        }

        public static class Threshold {
            private final double ltvThreshold;

            public Threshold(double ltvThreshold) {
                this.ltvThreshold = ltvThreshold;
            }

            public double getLtvThreshold() {
                return ltvThreshold;
            }
        }
    }
}
