/*
 * Gathers the remote ad configuration from one JSON document: plans, per-network configs, network
 * mappings, retry, timeout, cache-reservation, config-source and load-mode settings, and
 * per-placement results. getFromJson(String) parses the text and hands the root object to
 * getFromJsonObj. That method fills each field through AdConfigParser helpers or the nested model
 * parsers. It also pushes the "controlConfig" section into the shared AdFrequencyController
 * singleton, so every parse changes that global state. Most setters are private, which leaves the
 * parse methods as the only way to fill those fields.
 */
package com.minovex.adsdk.core.config.model;

import android.text.TextUtils;

import com.minovex.adsdk.core.config.remote.AdConfigLoader;
import com.minovex.adsdk.core.config.remote.AdFrequencyController;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import validation.JsonHelper;

public final class RemoteAdConfig {

    private List<Plan>                      planList;
    private Map<String, NetworkConfig>      networkConfigMap;
    private Map<String, String>             netWorkMapping;
    private Map<String, RetryConfig>        retryConfigMap;
    private Map<String, TimeOutConfig>      timeoutConfig;
    private Map<String, Map<String, Integer>> adCacheReservationConfig;
    private Map<String, String>             configSourceMap;
    /**
     * Keyed by the keys of the "placementCalcResult" object. A key can map to null when its value
     * was not a JSON object.
     */
    private Map<String, PlacementCalcResult>   placementCalcResultMap;
    private LoadModeConfig loadModeConfig;

    public Map<String, Map<String, Integer>> getAdCacheReservationConfig() {
        return adCacheReservationConfig;
    }

    public Map<String, String> getConfigSourceMap() {
        return configSourceMap;
    }

    public LoadModeConfig getLoadModeConfig() {
        return loadModeConfig;
    }

    public Map<String, String> getNetWorkMapping() {
        return netWorkMapping;
    }

    public Map<String, NetworkConfig> getNetworkConfigMap() {
        return networkConfigMap;
    }

    public Map<String, PlacementCalcResult> getPlacementCalcResultMap() {
        return placementCalcResultMap;
    }

    public List<Plan> getPlanList() {
        return planList;
    }

    public Map<String, RetryConfig> getRetryConfigMap() {
        return retryConfigMap;
    }

    public Map<String, TimeOutConfig> getTimeoutConfig() {
        return timeoutConfig;
    }

    public void setConfigSourceMap(Map<String, String> configSourceMap) {
        this.configSourceMap = configSourceMap;
    }

    public void setLoadModeConfig(LoadModeConfig loadModeConfig) {
        this.loadModeConfig = loadModeConfig;
    }

    public void setNetWorkMapping(Map<String, String> netWorkMapping) {
        this.netWorkMapping = netWorkMapping;
    }

    private void setAdCacheReservationConfig(Map<String, Map<String, Integer>> adCacheReservationConfig) {
        this.adCacheReservationConfig = adCacheReservationConfig;
    }

    private void setNetworkConfigMap(Map<String, NetworkConfig> networkConfigMap) {
        this.networkConfigMap = networkConfigMap;
    }

    private void setPlacementCalcResultMap(Map<String, PlacementCalcResult> placementCalcResultMap) {
        this.placementCalcResultMap = placementCalcResultMap;
    }

    private void setPlanList(List<Plan> planList) {
        this.planList = planList;
    }

    private void setRetryConfigMap(Map<String, RetryConfig> retryConfigMap) {
        this.retryConfigMap = retryConfigMap;
    }

    private void setTimeoutConfig(Map<String, TimeOutConfig> timeoutConfig) {
        this.timeoutConfig = timeoutConfig;
    }


    /**
     * Returns null for a null or empty string and, through the catch, for malformed JSON or any
     * throw during field parsing. It always parses with CONFIG_TYPE_ALL, which is passed on to the
     * frequency controller.
     */
    public static RemoteAdConfig getFromJson(String config) {
        try {
            if (TextUtils.isEmpty(config)) {
                return null;
            }
            JSONObject root = new JSONObject(config);
            return getFromJsonObj(root, AdConfigLoader.ConfigType.CONFIG_TYPE_ALL);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Copies five string ids from each object-valued entry into a PlacementCalcResult. A
     * non-object value keeps its key with a null value: {"a":{"planId":"p"},"b":5} gives a→result
     * with planId p and b→null. Callers must null-check get results even when containsKey is true.
     * There is no catch here, so any throw reaches the caller.
     */
    private static Map<String, PlacementCalcResult> getPlacementCalcResultMapFromJson(
            JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        Map<String, PlacementCalcResult> map = new HashMap<>();
        for (Iterator<String> keys = jsonObject.keys(); keys.hasNext(); ) {
            String      key   = keys.next();
            JSONObject itemJsonObject = jsonObject.optJSONObject(key);
            if (itemJsonObject == null) {
                map.put(key, null);
            } else {
                PlacementCalcResult      data = new PlacementCalcResult();
                data.setPlanId(JsonHelper.getString(itemJsonObject, "planId"));
                data.setAdStrategyId(JsonHelper.getString(itemJsonObject, "adStrategyId"));
                data.setDomainId(JsonHelper.getString(itemJsonObject, "domainId"));
                data.setPlanGroupId(JsonHelper.getString(itemJsonObject, "planGroupId"));
                data.setPlanGroupConditionId(JsonHelper.getString(itemJsonObject,
                        "planGroupConditionId"));

                map.put(key, data);
            }
        }
        return map;
    }

    /**
     * Unlike getFromJson, this method has no catch of its own, so an exception from a helper
     * reaches the caller. Absent sections arrive as null from optJSONObject or optJSONArray and
     * are passed to each helper unchanged.
     */
    public static RemoteAdConfig getFromJsonObj(JSONObject jsonObject, AdConfigLoader.ConfigType type) {
        if (jsonObject == null) {
            return null;
        }
        RemoteAdConfig data = new RemoteAdConfig();
        data.setPlacementCalcResultMap(
                getPlacementCalcResultMapFromJson(jsonObject.optJSONObject("placementCalcResult")));
        data.setPlanList(AdConfigParser.getPlanListFromJson(jsonObject.optJSONArray("planList")));
        data.setNetworkConfigMap(AdConfigParser.getNetworkConfigMapFromJson(jsonObject.optJSONObject("networkConfigMap")));
        data.setNetWorkMapping(AdConfigParser.getNetworkConfigMappingFromJson(jsonObject.optJSONObject("networkMapping")));
        data.setRetryConfigMap(
                AdConfigParser.getRetryConfigMapFromJson(jsonObject.optJSONObject("retryConfig")));
        data.setAdCacheReservationConfig(
                AdConfigParser.getAdCacheReservationConfig(jsonObject.optJSONObject("adCacheReservationConfig")));
        data.setTimeoutConfig(AdConfigParser.getTimeOutConfigMap(jsonObject.optJSONObject(
                "timeoutConfig")));
        data.setConfigSourceMap(AdConfigParser.getConfigSourceInfoFromJson(jsonObject.optJSONObject(
                "configSource")));
        // Runs on every parse, before loadModeConfig is set, with the caller's type argument. The
        // control config is not stored in the returned object. The update stays in effect even if
        // a later step throws.
        AdFrequencyController.getInstance()
                .updateConfig(jsonObject.optJSONObject("controlConfig"), type);
        data.setLoadModeConfig(
                LoadModeConfig.getFromJson(jsonObject.optJSONObject("loadModeConfig")));
        return data;
    }

    /**
     * Plain holder for the ids copied from one placementCalcResult entry.
     */
    public static class PlacementCalcResult {

        private String planId;
        private String adStrategyId;
        private String domainId;
        private String planGroupId;
        private String planGroupConditionId;

        public String getAdStrategyId() {
            return adStrategyId;
        }

        public String getDomainId() {
            return domainId;
        }

        public String getPlanGroupConditionId() {
            return planGroupConditionId;
        }

        public String getPlanGroupId() {
            return planGroupId;
        }

        public String getPlanId() {
            return planId;
        }

        public void setAdStrategyId(String adStrategyId) {
            this.adStrategyId = adStrategyId;
        }

        public void setDomainId(String domainId) {
            this.domainId = domainId;
        }

        public void setPlanGroupConditionId(
                String planGroupConditionId) {
            this.planGroupConditionId = planGroupConditionId;
        }

        public void setPlanGroupId(String planGroupId) {
            this.planGroupId = planGroupId;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }
    }
}
