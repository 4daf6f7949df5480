/*
 * Checks remote and local ad configs before use, throwing IllegalArgumentException that names the
 * field at the first rule broken. validateAssetAdConfig runs the AB-test checks, then the
 * placement, network and plan checks, then cross-checks that default plans exist and that each
 * network a plan uses has a config entry. validateRemoteConfig runs similar field checks inline,
 * then the same cross-checks on calc results and networks. In each path the later stage iterates
 * maps and lists without null checks, relying on the earlier stage having proved them non-empty.
 * Validation also writes: validateSubIds rewrites each inhouse unit's subIds string.
 */
package validation;

import android.text.TextUtils;

import com.drarania.abcenter.model.v6.AbConfigV6;
import com.drarania.abcenter.model.v6.AbFlowDomainTree;
import com.minovex.adsdk.common.AdLoadType;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.AssetAdConfig;
import com.minovex.adsdk.core.config.model.AttachNetwork;
import com.minovex.adsdk.core.config.model.NetworkConfig;
import com.minovex.adsdk.core.config.model.OptionMediationUnit;
import com.minovex.adsdk.core.config.model.Plan;
import com.minovex.adsdk.core.config.model.RemoteAdConfig;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告配置数据校验工具类
 * 对远程/本地广告配置进行完整性、合法性校验，包含：
 * 1. 基础校验（非空、非空白、列表/Map非空）
 * 2. AB配置校验
 * 3. 计划/广告单元配置校验
 * 4. 媒介/广告平台配置校验
 * 5. 广告策略/域名策略校验
 */
public class ConfigValidator {

    /**
     * Requires the AB params, a non-empty v6 strategy list and a non-empty flow domain list in
     * which every tree has an id, a domain tag and at least one bucket; a missing tree id is
     * reported as flow_domain.
     */
    private static void validateAbTestParams(AssetAdConfig assetAdConfig) {
        AbConfigV6 abTestV6 = assetAdConfig.getAbTestParams();
        requireNonNullValue(abTestV6, "abTestParams");
        // v6 Strategy
        requireNonEmptyList(abTestV6.getStrategyList(), "v6_strategy");
        // 域名策略
        requireNonEmptyList(abTestV6.getFlowDomainList(), "flow_domain");
        for (AbFlowDomainTree flowDomainTree : abTestV6.getFlowDomainList()) {
            requireNonNullValue(flowDomainTree.getId(), "flow_domain");
            requireNonNullValue(flowDomainTree.getDomainTag(), "domain_tag");
            requireNonEmptyList(flowDomainTree.getFlowDomainBucketList(), "flow_domain_buckets");
        }
    }

    /**
     * 校验Admob聚合计划：
     * 存在Admob聚合广告单元时，必须只有1个rmGoogle为0的广告单元
     */
    private static void validateAdmobPlanUnits(List<OptionMediationUnit> mediationUnits) {
        // Counts only admob mediation units with rmGoogle 0. Example: admob units with rmGoogle 0,
        // 1, 1 give a count of 1 and pass; 0, 0 give 2 and throw; a plan with no admob unit passes
        // whatever its rmGoogle values.
        int rmGoogleUnitCount = 0;
        boolean hasAdmobUnit = false;
        for (OptionMediationUnit unit : mediationUnits) {
            if (TextUtils.equals(Mediation.ADMOBMEDIATION.name, unit.getMediation())) {
                if (unit.getRmGoogle() == 0) {
                    rmGoogleUnitCount++;
                }
                hasAdmobUnit = true;
            }
        }
        if (hasAdmobUnit && rmGoogleUnitCount != 1) {
            throw new IllegalArgumentException(
                "admobmediation plan must have exactly 1 unit with rmGoogle=0, found: " + rmGoogleUnitCount
            );
        }
    }

    /**
     * 校验单个Admob广告单元
     */
    private static void validateAdmobUnit(OptionMediationUnit unit) {
        // fromStr returning null means the loadType string matches no AdLoadType, and that case is
        // rejected.
        if (AdLoadType.fromStr(unit.getLoadType()) == null) {
            throw new IllegalArgumentException("admobmediation loadType is invalid: " + unit.getLoadType());
        }
        int rmGoogle = unit.getRmGoogle();
        // Only 0 and 1 are accepted; validateAdmobPlanUnits then limits how many units in a plan
        // may use 0.
        if (rmGoogle != 0 && rmGoogle != 1) {
            throw new IllegalArgumentException("admobmediation rmGoogle must be 0 or 1, got: " + rmGoogle);
        }
    }

    /**
     * 校验广告计划、平台配置、占位符默认配置
     */
    private static void validatePlacementsAndNetworks(AssetAdConfig assetAdConfig) {
        // 占位符默认计划
        requireNonEmptyMap(assetAdConfig.getPlacementDefaultConf(), "placementDefaultConf");
        // Each default entry needs a non-blank placement key and a non-blank plan id value;
        // validatePlanNetworks later checks that the plan id exists.
        for (String placementKey : assetAdConfig.getPlacementDefaultConf().keySet()) {
            requireNonBlank(placementKey, "defPlanIdKey");
            requireNonBlank(assetAdConfig.getPlacementDefaultConf().get(placementKey), "defPlanIdValue");
        }

        // 广告计划
        requireNonEmptyList(assetAdConfig.getPlanList(), "planList");

        // 广告平台
        requireNonEmptyMap(assetAdConfig.getNetworkConfigMap(), "networkConfigMap");
        // Each network entry needs a non-blank key and a config. Only the exact key "inhouse" is
        // exempt from the appId check here, whereas the remote path compares against
        // Mediation.IN_HOUSE.name ignoring case.
        for (Map.Entry<String, NetworkConfig> networkEntry : assetAdConfig.getNetworkConfigMap().entrySet()) {
            String mediation = networkEntry.getKey();
            NetworkConfig networkConfig = networkEntry.getValue();
            requireNonBlank(mediation, "networkConfigMapKey");
            requireNonNullValue(networkConfig, "networkConfig: " + mediation);
            if (!"inhouse".equals(mediation)) {
                requireNonBlank(networkConfig.getAppId(), mediation + " appId");
            }
        }

        // 逐个校验广告计划
        for (Plan plan : assetAdConfig.getPlanList()) {
            // Each plan's units are checked one by one, then the admob rule across them, and only
            // then the placement name and type, so a unit error is reported before a missing
            // placement name.
            requireNonBlank(plan.getPlanId(), "planId");
            requireNonEmptyList(plan.getOptionMediationUnits(), "optionMediationUnits");

            for (OptionMediationUnit unit : plan.getOptionMediationUnits()) {
                validateMediationUnit(unit);
            }
            validateAdmobPlanUnits(plan.getOptionMediationUnits());

            requireNonBlank(plan.getPlacementName(), "placementName");
            requireNonBlank(plan.getPlacementType(), "placementType");
        }
    }

    /**
     * 全量校验本地广告配置
     */
    public static void validateAssetAdConfig(AssetAdConfig assetAdConfig) {
        // Order matters: validatePlacementsAndNetworks proves placementDefaultConf, planList and
        // networkConfigMap non-empty before validatePlanNetworks iterates them without checks.
        requireNonNullValue(assetAdConfig, "assetAdConfig");
        validateAbTestParams(assetAdConfig);
        validatePlacementsAndNetworks(assetAdConfig);
        validatePlanNetworks(assetAdConfig);
    }

    /**
     * 校验辅助广告网络列表
     */
    private static void validateAttachNetworks(List<AttachNetwork> attachNetworks) {
        // Attach networks are optional: null or empty passes, but each listed entry must be
        // non-null and have a non-blank ad unit id, app id and network name.
        if (attachNetworks == null || attachNetworks.isEmpty()) {
            return;
        }
        for (AttachNetwork attachNetwork : attachNetworks) {
            requireNonNullValue(attachNetwork, "attachNetwork");
            requireNonBlank(attachNetwork.getAdUnitId(), "attachNetwork adUnitId");
            requireNonBlank(attachNetwork.getAppId(), "attachNetwork appId");
            requireNonBlank(attachNetwork.getNetworkName(), "attachNetwork networkName");
        }
    }

    /**
     * 校验远程广告配置中的计划列表、广告平台配置
     */
    private static void validateRemotePlans(RemoteAdConfig remoteAdConfig) {
        // 逐个校验广告位计算结果
        for (String placementKey : remoteAdConfig.getPlacementCalcResultMap().keySet()) {
            // Runs after validateRemoteAdConfig has proved each calc result non-null with a
            // non-blank plan id, so requirePlanExists gets a usable id; each calc result must name
            // a plan present in planList.
            requireNonNullValue(remoteAdConfig.getPlacementCalcResultMap().get(placementKey), "placementCalcResult");
            requirePlanExists(remoteAdConfig.getPlanList(),
                    remoteAdConfig.getPlacementCalcResultMap().get(placementKey).getPlanId());
        }

        // 收集所有计划中的媒介/广告平台ID
        Set<String> allMediationIds = new HashSet<>();
        for (Plan plan : remoteAdConfig.getPlanList()) {
            List<OptionMediationUnit> units = plan.getOptionMediationUnits();
            for (OptionMediationUnit unit : units) {
                // An inhouse unit contributes the networks in its request set instead of its own
                // mediation name. Example: an inhouse unit requesting {a, b} plus one unit with
                // mediation m requires a, b and m to be keys of networkConfigMap.
                if (Mediation.IN_HOUSE.name.equals(unit.getMediation())) {
                    allMediationIds.addAll(unit.getRequestNetWorkSet());
                } else {
                    allMediationIds.add(unit.getMediation());
                }
            }
        }

        // 校验所有媒介ID都在广告平台配置中
        Set<String> configuredMediationIds = new HashSet<>(remoteAdConfig.getNetworkConfigMap().keySet());
        // The keys are copied into a new set, so the check below works on its own set rather than
        // on the config's map.
        validateNetworkSetContained(configuredMediationIds, allMediationIds);
    }

    /**
     * 校验集合 sub 是否是集合 parent 的子集
     */
    private static void validateNetworkSetContained(Set<String> parent, Set<String> sub) {
        // Fails on the first used network that lacks a config entry; a HashSet has no fixed order,
        // so when several are missing, which one is named can vary.
        for (String network : sub) {
            if (!parent.contains(network)) {
                throw new IllegalArgumentException(network + " is not contains");
            }
        }
    }

    /**
     * 校验数值必须大于0
     */
    private static void requirePositive(double value, String fieldName) {
        // Written as !(value > 0) so that NaN fails too; org.json's optDouble returns NaN for a
        // missing or non-numeric key, so a missing price is rejected with the same message.
        if (!(value > 0)) {
            throw new IllegalArgumentException(fieldName + " is <= 0");
        }
    }

    /**
     * 校验本地广告配置中计划与网络的关联
     */
    private static void validatePlanNetworks(AssetAdConfig assetAdConfig) {
        // 校验占位符默认计划存在
        for (String placementKey : assetAdConfig.getPlacementDefaultConf().keySet()) {
            // Each default plan id must equal a planId in planList. Example: placementDefaultConf
            // {home: p1} needs a Plan whose id is p1.
            requireNonNullValue(assetAdConfig.getPlacementDefaultConf().get(placementKey), "placementDefaultConf");
            requirePlanExists(assetAdConfig.getPlanList(),
                    assetAdConfig.getPlacementDefaultConf().get(placementKey));
        }

        // 收集所有计划中的媒介ID
        Set<String> allMediationIds = new HashSet<>();
        for (Plan plan : assetAdConfig.getPlanList()) {
            List<OptionMediationUnit> units = plan.getOptionMediationUnits();
            for (OptionMediationUnit unit : units) {
                // Same collection rule as the remote path: inhouse units contribute their request
                // network set, and every other unit contributes its mediation name.
                if (Mediation.IN_HOUSE.name.equals(unit.getMediation())) {
                    allMediationIds.addAll(unit.getRequestNetWorkSet());
                } else {
                    allMediationIds.add(unit.getMediation());
                }
            }
        }

        // 校验所有媒介ID都在广告平台配置中
        Set<String> configuredMediationIds = new HashSet<>(assetAdConfig.getNetworkConfigMap().keySet());
        validateNetworkSetContained(configuredMediationIds, allMediationIds);
    }

    /**
     * 校验List非空
     */
    private static void requireNonEmptyList(List<?> list, String fieldName) {
        // Null and empty are reported with the same message; requireNonEmptyMap and
        // requireNonEmptySet follow the same rule for maps and sets.
        if (list == null || list.isEmpty()) {
            throw new IllegalArgumentException(fieldName + " is null or empty");
        }
    }

    /**
     * 校验Map非空
     */
    private static void requireNonEmptyMap(Map<?, ?> map, String fieldName) {
        if (map == null || map.isEmpty()) {
            throw new IllegalArgumentException(fieldName + " is null or empty");
        }
    }

    /**
     * 校验单个广告单元配置
     */
    private static void validateMediationUnit(OptionMediationUnit unit) {
        requireNonNullValue(unit, "mediationUnit");
        // TextUtils.equals accepts null, so a unit with no mediation takes the non-inhouse branch
        // and fails either on adType or on the later mediation check.
        if (TextUtils.equals(Mediation.IN_HOUSE.name, unit.getMediation())) {
            requireNonEmptySet(unit.getRequestNetWorkSet(), "subIds");
            validateSubIds(unit);
        } else {
            requireNonBlank(unit.getAdType(), "adType");
        }
        // Checked for every unit after the branch, so an inhouse unit's subIds are already parsed
        // and rewritten before a blank mediationId is reported.
        requireNonBlank(unit.getMediationId(), "optionMediationUnit");
        requireNonBlank(unit.getMediation(), "mediation");
        validateAttachNetworks(unit.getAttachNetwork());

        // Admob units also get the loadType and rmGoogle range checks; the rule allowing one unit
        // with rmGoogle 0 is applied per plan by the caller.
        if (TextUtils.equals(Mediation.ADMOBMEDIATION.name, unit.getMediation())) {
            validateAdmobUnit(unit);
        }
    }

    /**
     * 校验对象非空
     */
    private static void requireNonNullValue(Object obj, String fieldName) {
        if (obj == null) {
            throw new IllegalArgumentException(fieldName + " is null");
        }
    }

    /**
     * 校验远程广告配置：网络配置、计划配置、广告位计算结果
     */
    private static void validateRemoteAdConfig(RemoteAdConfig remoteAdConfig) {
        // Fields are checked in order (config source map, calc results, network map, then plans),
        // and the first failure stops the rest.
        requireNonNullValue(remoteAdConfig, "remoteCacheAdConfig");

        // Every config source key and value must be non-blank, not only the map non-empty.
        requireNonEmptyStringMap(remoteAdConfig.getConfigSourceMap(), "configSource");
        requireNonEmptyMap(remoteAdConfig.getPlacementCalcResultMap(), "placementCalcResult");

        for (String placementKey : remoteAdConfig.getPlacementCalcResultMap().keySet()) {
            requireNonBlank(placementKey, "calcResultPlacementKey");
            validateCalcResult(remoteAdConfig.getPlacementCalcResultMap().get(placementKey));
        }

        // 广告平台配置
        requireNonEmptyMap(remoteAdConfig.getNetworkConfigMap(), "networkConfigMap");
        for (Map.Entry<String, NetworkConfig> networkEntry : remoteAdConfig.getNetworkConfigMap().entrySet()) {
            String mediation = networkEntry.getKey();
            NetworkConfig networkConfig = networkEntry.getValue();
            requireNonBlank(mediation, "networkConfigMapKey");
            requireNonNullValue(networkConfig, "networkConfig: " + mediation);
            // inhouse 没有 appId
            if (!Mediation.IN_HOUSE.name.equalsIgnoreCase(mediation)) {
                requireNonBlank(networkConfig.getAppId(), mediation + " appId");
            }
        }

        // 广告计划列表
        requireNonEmptyList(remoteAdConfig.getPlanList(), "planList");
        for (Plan plan : remoteAdConfig.getPlanList()) {
            requireNonBlank(plan.getPlanId(), "planId");
            requireNonEmptyList(plan.getOptionMediationUnits(), "optionMediationUnits");

            // This loop repeats validateMediationUnit's steps inline, so a change to the unit
            // rules has to be made in both places to keep the local and remote checks in step.
            for (OptionMediationUnit unit : plan.getOptionMediationUnits()) {
                requireNonNullValue(unit, "optionMediationUnit");
                if (TextUtils.equals(Mediation.IN_HOUSE.name, unit.getMediation())) {
                    requireNonEmptySet(unit.getRequestNetWorkSet(), "subIds");
                    validateSubIds(unit);
                } else {
                    requireNonBlank(unit.getAdType(), "adType");
                }
                requireNonBlank(unit.getMediationId(), "optionMediationUnit");
                requireNonBlank(unit.getMediation(), "mediation");
                validateAttachNetworks(unit.getAttachNetwork());

                if (TextUtils.equals(Mediation.ADMOBMEDIATION.name, unit.getMediation())) {
                    validateAdmobUnit(unit);
                }
            }

            // Admob聚合配置校验
            validateAdmobPlanUnits(plan.getOptionMediationUnits());

            requireNonBlank(plan.getPlacementName(), "placementName");
            requireNonBlank(plan.getPlacementType(), "placementType");
        }
    }

    /**
     * 校验广告位计算结果
     */
    private static void validateCalcResult(RemoteAdConfig.PlacementCalcResult calcResult) {
        // All three ids are required, and requirePlanExists later relies on the non-blank plan id.
        requireNonNullValue(calcResult, "calcResultPlacementValue");
        requireNonBlank(calcResult.getPlanId(), "calcResultPlanId");
        requireNonBlank(calcResult.getAdStrategyId(), "calcResultAdStrategyId");
        requireNonBlank(calcResult.getDomainId(), "calcResultDomainId");
    }

    /**
     * 校验计划存在
     */
    private static void requirePlanExists(List<Plan> planList, String planId) {
        // Linear, case-sensitive search, so an empty plan list always throws; planId must be
        // non-null, which the callers' earlier checks ensure.
        for (Plan plan : planList) {
            if (planId.equals(plan.getPlanId())) {
                return;
            }
        }
        throw new IllegalArgumentException(planId + " is not in PlanList");
    }

    /**
     * 全量校验远程配置
     */
    public static void validateRemoteConfig(RemoteAdConfig remoteAdConfig) {
        // validateRemoteAdConfig must run first, because validateRemotePlans iterates the calc
        // map, plan list and network map without null checks of its own.
        validateRemoteAdConfig(remoteAdConfig);
        validateRemotePlans(remoteAdConfig);
    }

    /**
     * 校验Set非空
     */
    private static void requireNonEmptySet(Set<?> set, String fieldName) {
        if (set == null || set.isEmpty()) {
            throw new IllegalArgumentException(fieldName + " is null or empty");
        }
    }

    /**
     * 校验String Map的key/value非空非空白
     */
    private static void requireNonEmptyStringMap(Map<String, String> stringMap, String fieldName) {
        if (stringMap == null || stringMap.isEmpty()) {
            throw new IllegalArgumentException(fieldName + " is null or empty");
        }
        // Both key and value are checked, and the message names the failing key; for example, a
        // blank value under key k gives configSource-value:k.
        for (String key : stringMap.keySet()) {
            requireNonBlank(key, fieldName + "-key:" + key);
            requireNonBlank(stringMap.get(key), fieldName + "-value:" + key);
        }
    }

    /**
     * 校验字符串非空非空白
     */
    private static void requireNonBlank(String str, String fieldName) {
        // Whitespace-only strings fail too, since "  " trims to empty; null is caught by the first
        // isEmpty before trim runs.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim())) {
            throw new IllegalArgumentException(fieldName + " is null or empty");
        }
    }

    /**
     * 校验SubIds配置（inhouse 广告单元）
     */
    private static void validateSubIds(OptionMediationUnit mediationUnit) {
        // Parses subIds as a JSON array in which each element must be an object with non-blank
        // adUnitId, adType, idType and requestNetwork and a positive price; an empty array passes.
        String subIdStr = mediationUnit.getSubIds();
        // If parsing or reading an element throws, the exception is swallowed and subIdArray is
        // null. The check below then reports that case as "subIds is null".
        JSONArray subIdArray = null;
        try {
            subIdArray = new JSONArray(subIdStr);
            for (int i = 0; i < subIdArray.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object, which
                // lands in the catch. IllegalArgumentException from the require checks is not
                // caught, so it keeps its own message.
                JSONObject item = subIdArray.getJSONObject(i);
                requireNonNullValue(item, "adUnit");
                requireNonBlank(JsonHelper.optString(item, "adUnitId"), "adUnitId");
                requireNonBlank(JsonHelper.optString(item, "adType"), "subIdsAdType");
                requireNonBlank(JsonHelper.optString(item, "idType"), "subIdsIdType");
                requireNonBlank(JsonHelper.optString(item, "requestNetwork"), "subIdsRequestNetwork");
                // 校验price大于0
                requirePositive(item.optDouble("price"), "subIdsPrice");
            }
        } catch (JSONException e) {
            subIdArray = null;
        }
        requireNonNullValue(subIdArray, "subIds");
        // On success, the unit's subIds are replaced by the parsed array's re-serialized form, so
        // later readers see that form instead of the raw input.
        mediationUnit.setSubIds(subIdArray.toString());
    }

    /**
     * 判断是否缺失策略配置
     */
    public static boolean hasMissingStrategy(Set<String> planStrategyIds,
                                              Map<String, AdConfigResult.StrategyResult> strategyMap) {
        // A null map counts as missing. Otherwise, the first plan strategy id with no entry, or
        // with an entry mapped to null, returns true; an empty id set with a non-null map returns
        // false.
        if (strategyMap == null) {
            return true;
        }
        for (String strategyId : planStrategyIds) {
            if (strategyMap.get(strategyId) == null) {
                return true;
            }
        }
        return false;
    }
}
