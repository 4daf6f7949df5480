package com.minovex.adsdk.core.config.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import validation.JsonHelper;

/**
 * One network of the ad config ("networkConfigMap"): its app id and the other settings its SDK
 * starts with, kept as given.
 */
public class NetworkConfig {

    private String appId;
    private final Map<String, Object> params = new HashMap<>();

    /** Null for null input. Every key besides appId goes into the params. */
    public static NetworkConfig getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        NetworkConfig data = new NetworkConfig();
        data.appId = JsonHelper.getString(jsonObject, "appId");
        for (Iterator<String> it = jsonObject.keys(); it.hasNext(); ) {
            String key = it.next();
            if (!"appId".equals(key)) data.params.put(key, jsonObject.opt(key));
        }
        return data;
    }

    public String getAppId() {
        return appId;
    }

    /** The settings an adapter is started with, app id included. */
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>(params);
        map.put("appId", appId);
        return map;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            json.put(e.getKey(), e.getValue());
        }
        json.put("appId", appId);
        return json;
    }
}
