package com.minovex.adsdk.core.config.model;

import com.drarania.abcenter.model.v6.AbConfigV6;

import java.util.List;
import java.util.Map;

/**
 * The ad config that ships in the app's assets: the default plan of each placement, the plans, the
 * network settings and the A/B params (v6) that choose among them.
 */
public final class AssetAdConfig {

    private Map<String, String> placementDefaultConf;
    private List<Plan> planList;
    private Map<String, NetworkConfig> networkConfigMap;
    private AbConfigV6 abTestParams;

    public Map<String, String> getPlacementDefaultConf() {
        return placementDefaultConf;
    }

    public List<Plan> getPlanList() {
        return planList;
    }

    public Map<String, NetworkConfig> getNetworkConfigMap() {
        return networkConfigMap;
    }

    public AbConfigV6 getAbTestParams() {
        return abTestParams;
    }
}
