package config;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * LTV repeat events: each entry fires every time the user's total ad revenue has grown by its
 * threshold since it last fired. JSON form: {"entries": [{"eventName": ..., "settings": {...},
 * "threshold": 0.5}]}
 */
public class LtvRepeatConfig {

    private final List<Entry> entries;

    public LtvRepeatConfig(List<Entry> entries) {
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    public LtvRepeatConfig(JSONObject json) {
        this(parse(json));
    }

    private static List<Entry> parse(JSONObject json) {
        List<Entry> out = new ArrayList<>();
        JSONArray array = json == null ? null : json.optJSONArray("entries");
        if (array == null) return out;
        for (int i = 0; i < array.length(); i++) {
            JSONObject e = array.optJSONObject(i);
            if (e != null) out.add(new Entry(e));
        }
        return out;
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
