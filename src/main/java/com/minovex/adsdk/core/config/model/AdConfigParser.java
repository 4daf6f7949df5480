package com.minovex.adsdk.core.config.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads the sections of the ad config JSON. A missing section gives null; an entry that is not a
 * JSON object is skipped.
 */
public final class AdConfigParser {

    private AdConfigParser() {
    }

    /** "planList": the plans of the placements, in order. */
    public static List<Plan> getPlanListFromJson(JSONArray array) {
        if (array == null) return null;
        List<Plan> plans = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            if (obj != null) plans.add(Plan.getFromJson(obj));
        }
        return plans;
    }

    /** "networkConfigMap": network name to its app keys and settings. */
    public static Map<String, NetworkConfig> getNetworkConfigMapFromJson(JSONObject json) {
        if (json == null) return null;
        Map<String, NetworkConfig> map = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject obj = json.optJSONObject(key);
            if (obj != null) map.put(key, NetworkConfig.getFromJson(obj));
        }
        return map;
    }

    /** "networkMapping": network name in the config to the name the SDK knows it by. */
    public static Map<String, String> getNetworkConfigMappingFromJson(JSONObject json) {
        return stringMap(json);
    }

    /** "retryConfig": per ad type, how a failed load is retried. */
    public static Map<String, RetryConfig> getRetryConfigMapFromJson(JSONObject json) {
        if (json == null) return null;
        Map<String, RetryConfig> map = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            RetryConfig config = RetryConfig.getFromJson(json.optJSONObject(key));
            if (config != null) map.put(key, config);
        }
        return map;
    }

    /** "adCacheReservationConfig": per placement, how many loaded ads each network may keep. */
    public static Map<String, Map<String, Integer>> getAdCacheReservationConfig(JSONObject json) {
        if (json == null) return null;
        Map<String, Map<String, Integer>> map = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            JSONObject inner = json.optJSONObject(key);
            if (inner == null) continue;
            Map<String, Integer> counts = new HashMap<>();
            for (Iterator<String> it2 = inner.keys(); it2.hasNext(); ) {
                String k = it2.next();
                counts.put(k, inner.optInt(k));
            }
            map.put(key, counts);
        }
        return map;
    }

    /** "timeoutConfig": per ad type, the auction and load timeouts. */
    public static Map<String, TimeOutConfig> getTimeOutConfigMap(JSONObject json) {
        if (json == null) return null;
        Map<String, TimeOutConfig> map = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            TimeOutConfig config = TimeOutConfig.getFromJson(json.optJSONObject(key));
            if (config != null) map.put(key, config);
        }
        return map;
    }

    /** "configSource": which source (asset, cache, remote) each part of the config came from. */
    public static Map<String, String> getConfigSourceInfoFromJson(JSONObject json) {
        return stringMap(json);
    }

    private static Map<String, String> stringMap(JSONObject json) {
        if (json == null) return null;
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = json.opt(key);
            if (value != null && value != JSONObject.NULL) map.put(key, String.valueOf(value));
        }
        return map;
    }
}
