/*
 * Turns the "data" object of a config answer into four maps that stay fixed once built. fromJson
 * reads each section separately, so one missing or malformed section leaves the others intact. The
 * three tag sections go through the recursive toMap, while the AF section is flattened to strings.
 * The getters return the stored maps themselves, so a caller that changes one changes what every
 * later reader sees.
 */
package com.drarania.usertag.config;

import androidx.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The "data" part of a user tag config answer: the computed tags (innerTagData), the local and
 * remote tag sets, and the attribution data of the AF push API (afPushApiData).
 */
public class ConfigResult {
    private final Map<String, Object> innerTagData;
    private final Map<String, Object> localTagData;
    private final Map<String, Object> remoteTagData;
    private final Map<String, String> afPushApiData;

    private ConfigResult(Map<String, Object> innerTagData, Map<String, Object> localTagData,
                         Map<String, Object> remoteTagData, Map<String, String> afPushApiData) {
        this.innerTagData = innerTagData;
        this.localTagData = localTagData;
        this.remoteTagData = remoteTagData;
        this.afPushApiData = afPushApiData;
    }

    /** A missing section gives an empty map; nested arrays become lists of strings. */
    @NonNull
    public static ConfigResult fromJson(@NonNull JSONObject data) {
        Map<String, String> af = new HashMap<>();
        JSONObject afJson = data.optJSONObject("afPushApiData");
        if (afJson != null) {
            for (Iterator<String> it = afJson.keys(); it.hasNext(); ) {
                String key = it.next();
                // optString stores every AF value as text, so a number 5 in the answer is kept as
                // "5".
                af.put(key, afJson.optString(key));
            }
        }
        return new ConfigResult(toMap(data.optJSONObject("innerTagData")),
                toMap(data.optJSONObject("localTagData")),
                toMap(data.optJSONObject("remoteTagData")), af);
    }

    /**
     * Works recursively and returns an empty map for null input. For example,
     * {"a":[1,"x"],"b":null,"c":{"d":2}} gives {a=["1","x"], c={d=2}}.
     */
    private static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            Object value = json.opt(key);
            if (value instanceof JSONArray) {
                JSONArray array = (JSONArray) value;
                List<String> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.optString(i));
                }
                map.put(key, list);
            } else if (value instanceof JSONObject) {
                map.put(key, toMap((JSONObject) value));
            } else if (value != null && value != JSONObject.NULL) {
                map.put(key, value);
            }
        }
        return map;
    }

    public Map<String, Object> getInnerTagData() {
        return innerTagData;
    }

    public Map<String, Object> getLocalTagData() {
        return localTagData;
    }

    public Map<String, Object> getRemoteTagData() {
        return remoteTagData;
    }

    public Map<String, String> getAfPushApiData() {
        return afPushApiData;
    }

    /**
     * False when afPushApiData was missing or {}; RemoteAfCallback takes this as the cue to
     * schedule another try.
     */
    public boolean hasAfPushApiData() {
        return !afPushApiData.isEmpty();
    }
}
