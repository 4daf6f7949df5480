package com.minovex.adsdk.core.config.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The ad config the SDK runs on, as a loader resolved it: for each placement the plan chosen for it
 * (a strategy result), plus the network, retry, timeout and cache settings of the whole config,
 * and where the config came from.
 */
public class AdConfigResult {

    private final List<StrategyResult> strategyResultList = new ArrayList<>();
    private Map<String, NetworkConfig> networkConfigMap = new HashMap<>();
    private Map<String, String> networkMapping = new HashMap<>();
    private Map<String, RetryConfig> retryConfigMap;
    private Map<String, TimeOutConfig> timeoutConfigMap = new HashMap<>();
    private Map<String, Integer> adCacheReservationMap = new HashMap<>();
    private Map<String, String> configSourceMap = new HashMap<>();
    private LoadModeConfig loadModeConfig;
    private String initSource = "";

    /**
     * Builds the result from a parsed config: each placement of "placementCalcResult" runs on the
     * plan it names, under that entry's strategy ids. Entries naming no known plan are left out.
     */
    public static AdConfigResult from(RemoteAdConfig config) {
        AdConfigResult result = new AdConfigResult();
        Map<String, Plan> plans = new HashMap<>();
        if (config.getPlanList() != null) {
            for (Plan plan : config.getPlanList()) plans.put(plan.getPlanId(), plan);
        }
        if (config.getPlacementCalcResultMap() != null) {
            for (RemoteAdConfig.PlacementCalcResult calc : config.getPlacementCalcResultMap().values()) {
                Plan plan = calc == null ? null : plans.get(calc.getPlanId());
                if (plan == null) continue;
                result.strategyResultList.add(new StrategyResult(plan, calc.getAdStrategyId(),
                        calc.getDomainId(), calc.getPlanGroupId(), calc.getPlanGroupConditionId()));
            }
        }
        if (config.getNetworkConfigMap() != null) result.networkConfigMap = config.getNetworkConfigMap();
        if (config.getNetWorkMapping() != null) result.networkMapping = config.getNetWorkMapping();
        result.retryConfigMap = config.getRetryConfigMap();
        if (config.getTimeoutConfig() != null) result.timeoutConfigMap = config.getTimeoutConfig();
        if (config.getConfigSourceMap() != null) result.configSourceMap = config.getConfigSourceMap();
        if (config.getAdCacheReservationConfig() != null) {
            // Per placement, the total number of loaded ads its networks may keep.
            for (Map.Entry<String, Map<String, Integer>> e : config.getAdCacheReservationConfig().entrySet()) {
                int total = 0;
                for (Integer n : e.getValue().values()) total += n == null ? 0 : n;
                result.adCacheReservationMap.put(e.getKey(), total);
            }
        }
        result.loadModeConfig = config.getLoadModeConfig();
        return result;
    }

    public List<StrategyResult> getStrategyResultList() {
        return strategyResultList;
    }

    /** The plan ids of all placements, in order, comma separated: equal when no plan changed. */
    public String getAllPlan() {
        StringBuilder sb = new StringBuilder();
        for (StrategyResult r : strategyResultList) {
            if (sb.length() > 0) sb.append(',');
            sb.append(r.getPlacementName()).append(':').append(r.getPlanId());
        }
        return sb.toString();
    }

    /** The strategy id of each placement, in the same form. */
    public String getAllStrategyInfo() {
        StringBuilder sb = new StringBuilder();
        for (StrategyResult r : strategyResultList) {
            if (sb.length() > 0) sb.append(',');
            sb.append(r.getPlacementName()).append(':').append(r.getStrategyId());
        }
        return sb.toString();
    }

    /** The placements that run on a fallback plan; none when every plan was chosen. */
    public String getAllBackupPlacement() {
        return "";
    }

    public Set<String> getMediationIdSet() {
        Set<String> set = new HashSet<>();
        for (StrategyResult r : strategyResultList) {
            if (r.getPlan().getOptionMediationUnits() == null) continue;
            for (OptionMediationUnit u : r.getPlan().getOptionMediationUnits()) set.add(u.getMediationId());
        }
        return set;
    }

    public Set<String> getMediationMd5Set() {
        Set<String> set = new HashSet<>();
        for (StrategyResult r : strategyResultList) {
            if (r.getPlan().getOptionMediationUnits() == null) continue;
            for (OptionMediationUnit u : r.getPlan().getOptionMediationUnits()) {
                if (u.getMediationMD5() != null) set.add(u.getMediationMD5());
            }
        }
        return set;
    }

    public Map<String, NetworkConfig> getNetworkConfigMap() {
        return networkConfigMap;
    }

    public Map<String, String> getNetworkMapping() {
        return networkMapping;
    }

    public Map<String, RetryConfig> getRetryConfigMap() {
        return retryConfigMap;
    }

    public Map<String, TimeOutConfig> getTimeoutConfigMap() {
        return timeoutConfigMap;
    }

    public Map<String, Integer> getAdCacheReservationMap() {
        return adCacheReservationMap;
    }

    public Map<String, String> getConfigSourceMap() {
        return configSourceMap;
    }

    public LoadModeConfig getLoadModeConfig() {
        return loadModeConfig;
    }

    public String getInitSource() {
        return initSource;
    }

    public void setInitSource(String initSource) {
        this.initSource = initSource;
    }

    /** The plan one placement runs on, with the ids of the strategy that chose it. */
    public static class StrategyResult {
        private final Plan plan;
        private final String strategyId;
        private final String domainId;
        private final String planGroupId;
        private final String planGroupConditionId;

        public StrategyResult(Plan plan, String strategyId, String domainId, String planGroupId,
                              String planGroupConditionId) {
            this.plan = plan;
            this.strategyId = strategyId;
            this.domainId = domainId;
            this.planGroupId = planGroupId;
            this.planGroupConditionId = planGroupConditionId;
        }

        public Plan getPlan() {
            return plan;
        }

        public String getPlacementName() {
            return plan.getPlacementName();
        }

        public String getPlanId() {
            return plan.getPlanId();
        }

        public String getStrategyId() {
            return strategyId;
        }

        public String getDomainId() {
            return domainId;
        }

        public String getPlanGroupId() {
            return planGroupId;
        }

        public String getPlanGroupConditionId() {
            return planGroupConditionId;
        }
    }
}
