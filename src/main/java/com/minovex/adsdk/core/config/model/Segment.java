package com.minovex.adsdk.core.config.model;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A MAX segment of a mediation unit ("maxSegment"): one segment key and the values the unit is
 * requested with.
 */
public class Segment {

    private int key;
    private List<Integer> values = new ArrayList<>();

    /** Null for null input or when the key is missing. */
    public static Segment getFromJson(JSONObject jsonObject) {
        if (jsonObject == null || !jsonObject.has("key")) {
            return null;
        }
        Segment segment = new Segment();
        segment.key = jsonObject.optInt("key");
        JSONArray array = jsonObject.optJSONArray("values");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                segment.values.add(array.optInt(i));
            }
        }
        return segment;
    }

    public int getKey() {
        return key;
    }

    public List<Integer> getValues() {
        return values;
    }

    public Pair<Integer, List<Integer>> toPair() {
        return new Pair<>(key, new ArrayList<>(values));
    }

    /** "key:v1,v2", the form the ad events report. */
    public String getSegmentMsg() {
        StringBuilder sb = new StringBuilder().append(key).append(':');
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(values.get(i));
        }
        return sb.toString();
    }
}
