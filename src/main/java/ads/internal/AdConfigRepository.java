/*
 * Holds the process-wide ad configuration as a singleton. It turns an AdConfigResult into AdInfo
 * units keyed by mediation id and PlacementConfigs keyed by placement name, and keeps network
 * configs, timeouts, retry settings and cache reservations alongside them. loadConfig builds
 * everything once. updateConfig always reapplies the cheap fields, and rebuilds units only when
 * the plan string or the MD5/id sets differ; otherwise it only refreshes strategy ids on existing
 * units. Ad loading and event reporting read the same maps through the getters, and a few string
 * values fall back to LocalPrefs, where "void" stands for an empty value.
 */
package ads.internal;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import adapter2.AdapterRepository;
import ads.core.AdFlags;
import ads.core.LocalPrefs;
import app.core.AppLogger;
import com.minovex.adsdk.common.AdLoadType;
import com.minovex.adsdk.common.AdSdk;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.BannerSize;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.core.config.model.AdConfigResult;
import com.minovex.adsdk.core.config.model.AttachNetwork;
import com.minovex.adsdk.core.config.model.LoadModeConfig;
import com.minovex.adsdk.core.config.model.NetworkConfig;
import com.minovex.adsdk.core.config.model.OptionMediationUnit;
import com.minovex.adsdk.core.config.model.Plan;
import com.minovex.adsdk.core.config.model.RetryConfig;
import com.minovex.adsdk.core.config.model.Segment;
import com.minovex.adsdk.core.config.model.TimeOutConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigRepository {


    /**
     * NetworkConfig per network name from the config's network map. Entries are added or replaced
     * but never removed here, so names from earlier configs remain. updateConfig only adds names
     * that are not yet present.
     */
    private final Map<String, NetworkConfig> networkConfigs =
            new HashMap<>();

    /**
     * Merged with putAll on every load and update, so keys from older configs stay until the same
     * key arrives again.
     */
    private final Map<String, String> networkMapping =
            new HashMap<>();

    /**
     * AdInfo per mediation id. These same AdInfo objects go into the lists given to
     * PlacementConfig, and updateConfig changes them in place rather than replacing them.
     */
    private final Map<String, AdInfo> mediationUnits;

    /**
     * Only applyFullConfig adds placements; updateConfig only updates placements that are already
     * here.
     */
    private final Map<String, PlacementConfig> placementConfigs =
            new HashMap<>(8);
    /**
     * Keyed by buildPlatformKey, which joins placement and platform name without a separator;
     * absent keys read as 0.
     */
    private final Map<String, Integer> platformCounts;
    /**
     * Replaced as a whole on each load and update, and may be null before the first one.
     * hasTimeoutConfigChanged compares against it, so that check has to run before updateConfig
     * overwrites it.
     */
    private Map<String, TimeOutConfig> timeoutConfigs;
    /**
     * Compared as a plain string by updateConfig to decide between the strategy-only path and a
     * unit rebuild.
     */
    private String allPlan;
    private String allStrategyInfo;
    /**
     * Keyed by mediation name. It is kept as is when an incoming config has no retry map.
     */
    private Map<String, RetryConfig> retryConfigs = new HashMap<>();
    private Map<String, BannerSize> bannerSizes;
    private String allBackupPlacement;
    /**
     * This set and the next are compared with Objects.equals, so a null set and an empty set count
     * as different and force a rebuild.
     */
    private Set<String> mediationMd5Set;
    private Set<String> mediationIdSet;
    private boolean preloadEnabled;
    /**
     * Filled lazily from LocalPrefs by getAbTestTag when empty.
     */
    private String abTestTag;
    private Map<String, String> stringConfig;
    private String responseTraceId;
    private Map<String, String> configSourceMap;
    /**
     * Per-placement cache size, merged with putAll; getCacheReservation substitutes 5 for missing
     * or non-positive values.
     */
    private final Map<String, Integer> cacheReservations;
    private LoadModeConfig loadModeConfig;
    private boolean debugEnabled;
    /**
     * Stays empty until a full load sets it from the config.
     */
    private String initSource = "";

    /**
     * Private, so getInstance is the only way to get the single instance.
     */
    private AdConfigRepository() {
        mediationUnits = new HashMap<>();
        platformCounts = new HashMap<>();
        cacheReservations = new HashMap<>();
    }

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call. JVM class initialization runs once, so concurrent first calls still
     * see a single instance.
     */
    private static class SingletonHolder {
        private static final AdConfigRepository INS = new AdConfigRepository();

        static AdConfigRepository getInstance() {
            return INS;
        }
    }


    public static AdConfigRepository getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * True when both are null or both hold equal elements, whatever their order; false when only
     * one is null.
     */
    private boolean isSameSet(@Nullable Set<String> set1, @Nullable Set<String> set2) {
        return Objects.equals(set1, set2);
    }

    private boolean isSameTimeoutConfig(
            @Nullable Map<String, TimeOutConfig> map1,
            @Nullable Map<String, TimeOutConfig> map2) {
        return Objects.equals(map1, map2);
    }


    /**
     * For placement "main" and a platform whose getName() is "P", the key is "mainP".
     */
    private String buildPlatformKey(String placement, Platform platform) {
        return placement + platform.getName();
    }

    /**
     * Runs the full build with no comparison to earlier state; only this path creates
     * PlacementConfigs. A duplicate mediation id surfaces as a RuntimeException when
     * AdFlags.isMediationEnabled() is true.
     */
    public void loadConfig(AdConfigResult adConfigResult) throws Exception {
        applyFullConfig(adConfigResult);
    }

    /**
     * 更新 timeout 对比
     */
    public boolean hasTimeoutConfigChanged(AdConfigResult adConfigResult) {
        // Must be called before updateConfig, because updateConfig replaces timeoutConfigs with
        // the incoming map.
        return !isSameTimeoutConfig(this.timeoutConfigs, adConfigResult.getTimeoutConfigMap());
    }

    public void setAbTestTag(String abTestTag) {
        this.abTestTag = abTestTag;
    }

    /**
     * The map is created on first use, so getBannerSize has to handle a null map.
     */
    public void  putBannerSize(String placementId, BannerSize size) {
        if (bannerSizes == null) {
            bannerSizes = new HashMap<>(2);
        }
        bannerSizes.put(placementId, size);
    }

    public void setDebugEnabled(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }


    /**
     * Parses a JSON array of [key, value] pairs; "void" clears the map.
     */
    public void parseStringConfig(String stringConfigs) {
        // Null or empty input leaves the current map as it is, and "void" in any case clears it.
        // Each element must be a two-item array with a non-empty key. For example,
        // [["a","1"],["b"],["","x"]] yields {a=1}, and a later duplicate key overwrites an earlier
        // one. Malformed JSON throws in the JSONArray constructor, is swallowed, and also leaves
        // the previous map in place.
        try {
            if (TextUtils.isEmpty(stringConfigs)) {
                return;
            }
            if ("void".equalsIgnoreCase(stringConfigs)) {
                setStringConfig(new HashMap<>());
                return;
            }
            Map<String, String> finalMap = new HashMap<>();
            JSONArray arr = new JSONArray(stringConfigs);
            int len = arr.length();
            for (int i = 0; i < len; i++) {
                JSONArray conf = arr.optJSONArray(i);
                if (conf == null || conf.length() != 2) continue;
                String key = conf.optString(0);
                String value = conf.optString(1);
                if (TextUtils.isEmpty(key)) continue;
                finalMap.put(key, value);
            }

            setStringConfig(finalMap);
        } catch (Exception e) {
        }
    }

    public void setResponseTraceId(String responseTraceId) {
        this.responseTraceId = responseTraceId;
    }

    private void setStringConfig(Map<String, String> stringConfig) {
        this.stringConfig = stringConfig;
    }

    /**
     * Only touches units already present in mediationUnits, copying the strategy, domain, plan and
     * plan-group ids onto them. Unknown ids are skipped, and no units or placements are added. It
     * always returns true.
     */
    private boolean updateStrategyInfo(AdConfigResult adConfigResult) {
        this.allStrategyInfo = adConfigResult.getAllStrategyInfo();
        List<AdConfigResult.StrategyResult> list = adConfigResult.getStrategyResultList();
        for (AdConfigResult.StrategyResult strategyResult : list) {
            Plan plan = strategyResult.getPlan();
            List<OptionMediationUnit> units = plan.getOptionMediationUnits();
            for (OptionMediationUnit unit : units) {
                AdInfo u = mediationUnits.get(unit.getMediationId());
                if (u == null) {
                    continue;
                }
                u.setStrategyId(strategyResult.getStrategyId());
                u.setDomainId(strategyResult.getDomainId());
                u.setPlanId(strategyResult.getPlanId());
                u.setPlanGroupId(strategyResult.getPlanGroupId());
                u.setPlanGroupConditionId(strategyResult.getPlanGroupConditionId());
            }
        }
        return true;
    }

    /**
     * These fields are applied on every updateConfig call, whether or not the plan changed.
     * HashMap.putAll throws NullPointerException on a null map, so the cache-reservation and
     * network-mapping maps must be non-null.
     */
    private void applyPartialConfig(AdConfigResult adConfigResult) {
        this.loadModeConfig = adConfigResult.getLoadModeConfig();
        this.timeoutConfigs = adConfigResult.getTimeoutConfigMap();
        this.cacheReservations.putAll(adConfigResult.getAdCacheReservationMap());
        if (adConfigResult.getRetryConfigMap() != null) {
            this.retryConfigs = adConfigResult.getRetryConfigMap();
        }
        networkMapping.putAll(adConfigResult.getNetworkMapping());

    }

    /**
     * First copies the scalar fields and registers every network named in the network map, then
     * calls loadAdapters so getAdapter can find adapters in the placement loop. After that, one
     * PlacementConfig is built per plan from the units whose mediation is known and has an
     * adapter. A mediation id seen before is logged and rethrown when
     * AdFlags.isMediationEnabled(); otherwise the existing AdInfo, with its first placement name,
     * is reused in this placement too.
     */
    private void applyFullConfig(AdConfigResult adConfigResult) {
        this.allStrategyInfo = adConfigResult.getAllStrategyInfo();
        this.allPlan = adConfigResult.getAllPlan();
        this.allBackupPlacement = adConfigResult.getAllBackupPlacement();
        this.networkMapping.putAll(adConfigResult.getNetworkMapping());
        this.timeoutConfigs = adConfigResult.getTimeoutConfigMap();
        this.mediationMd5Set = adConfigResult.getMediationMd5Set();
        this.mediationIdSet = adConfigResult.getMediationIdSet();
        this.configSourceMap =adConfigResult.getConfigSourceMap();
        this.initSource = adConfigResult.getInitSource();
        this.cacheReservations.putAll(adConfigResult.getAdCacheReservationMap());
        if (adConfigResult.getRetryConfigMap() != null) {
            this.retryConfigs = adConfigResult.getRetryConfigMap();
        }
        this.loadModeConfig = adConfigResult.getLoadModeConfig();
        // network
        this.networkConfigs.putAll(adConfigResult.getNetworkConfigMap());
        // Registers each mediation by name; the put repeats the value that putAll above has
        // already stored.
        for (String key : adConfigResult.getNetworkConfigMap().keySet()) {
            Mediation mediation = Mediation.fromStr(key);
            AdapterRepository.getInstance().registerMediation(mediation);
            networkConfigs.put(key, adConfigResult.getNetworkConfigMap().get(key));
        }
        // Runs once after all registrations, so adapters for every listed network are attempted
        // together.
        AdapterRepository.getInstance().loadAdapters();
        // placement
        List<AdConfigResult.StrategyResult> list = adConfigResult.getStrategyResultList();
        for (AdConfigResult.StrategyResult strategyResult : list) {
            Plan plan = strategyResult.getPlan();
            // An unrecognized placement type drops the whole plan, with all of its units.
            AdType placeTye = AdType.fromStr(plan.getPlacementType());
            if (!placeTye.valid()) {
                AppLogger.logInfo("ADSDK_DataRepository", "unknown ad type: " + plan.getPlacementType());
                continue;
            }
            String placeName = plan.getPlacementName();
            // Per-mediation unit counts for this plan, logged here and stored on each new AdInfo
            // as its extra JSON.
            String computeInfo =
                    buildUnitCountJson(plan.getOptionMediationUnits());
            AppLogger.logDebug("ADSDK_DataRepository",
                    "parse config placement: " + placeName + ", result: " + computeInfo);

            List<AdInfo> currentMediationUnits = new ArrayList<>();
            for (OptionMediationUnit mediationUnitConfig : plan.getOptionMediationUnits()) {

                Mediation mediation =
                        Mediation.fromStr(mediationUnitConfig.getMediation());
                if (!mediation.valid()) {
                    AppLogger.logInfo("ADSDK_DataRepository",
                            "unknown platform: " + mediationUnitConfig.getMediation());
                    continue;
                }

                // A unit whose mediation has no loaded adapter is dropped without enabling that
                // mediation.
                if (AdapterRepository.getInstance().getAdapter(mediation) == null) {
                    mediation.toString();
                    continue;
                }
                // Only mediations that actually back a unit get enabled, not every registered one.
                AdapterRepository.getInstance().enableMediation(mediation);

                String key = mediationUnitConfig.getMediationId();
                AdInfo adInfo = mediationUnits.get(key);
                if (adInfo == null) {
                    // The unit's own ad type wins only when it is present and valid; otherwise the
                    // placement type is used. For example, an empty ad type on a unit in a banner
                    // placement gives banner.
                    AdType adType = (TextUtils.isEmpty(mediationUnitConfig.getAdType())
                            || !AdType.fromStr(mediationUnitConfig.getAdType()).valid())
                            ? placeTye : AdType.fromStr(mediationUnitConfig.getAdType());
                    List<AttachedNetwork> networks = new ArrayList<>();
                    if (mediationUnitConfig.getAttachNetwork() != null) {
                        for (AttachNetwork attach : mediationUnitConfig.getAttachNetwork()) {
                            networks.add(AttachedNetwork.fromAttachNetwork(attach));
                        }
                    }
                    adInfo = new AdInfo();
                    adInfo.setPlacement(placeName);
                    adInfo.setPlacementType(placeTye);
                    adInfo.setMediationId(mediationUnitConfig.getMediationId());
                    adInfo.setMediationName(mediationUnitConfig.getMediation());
                    adInfo.setSourceId(mediationUnitConfig.getMediationMD5());
                    adInfo.setSubIds(mediationUnitConfig.getSubIds());
                    adInfo.setAdType(adType);
                    adInfo.setPriority(mediationUnitConfig.getMaxRetryType());
                    adInfo.setAttachedNetworks(networks);
                    adInfo.setSegment(mediationUnitConfig.getMaxSgment());
                    adInfo.setRank(mediationUnitConfig.getRmGoogle());
                    AdLoadType adLoadType = AdLoadType.fromStr(mediationUnitConfig.getLoadType());
                    adInfo.setLoadType(adLoadType);
                    adInfo.setLoadRetries(mediationUnitConfig.getPreloadNum());
                    adInfo.setStrategyId(strategyResult.getStrategyId());
                    adInfo.setDomainId(strategyResult.getDomainId());
                    adInfo.setPlanId(strategyResult.getPlanId());
                    adInfo.setPlanGroupId(strategyResult.getPlanGroupId());
                    adInfo.setPlanGroupConditionId(strategyResult.getPlanGroupConditionId());
                    adInfo.setExtraJson(computeInfo);
                    mediationUnits.put(key, adInfo);
                } else {
                    AppLogger.logInfo("ADSDK_DataRepository", "found duplicate mediationUnit:" + key);
                    // With the flag off, a duplicate keeps the first AdInfo and still counts it
                    // for this placement below.
                    if (AdFlags.isMediationEnabled()) {
                        throw new RuntimeException("duplicate mediationUnit:" + key);
                    }
                }
                // Keeps the same AdInfo from appearing twice when a plan lists an id more than
                // once.
                if (!currentMediationUnits.contains(adInfo)) {
                    currentMediationUnits.add(adInfo);
                }

            }
            // A placement with no usable units is not stored. Later updateConfig calls then skip
            // it too, because they only update existing placements.
            if (currentMediationUnits.isEmpty()) {
                AppLogger.logInfo("ADSDK_DataRepository", "mediationUnits is empty: " + placeName);
                continue;
            }
            PlacementConfig placementConfig =
                    new PlacementConfig(strategyResult, currentMediationUnits);
            if (AppLogger.isLoggable()) {
                AppLogger.logMessage("ADSDK_DataRepository",
                        "parseConfig placementName :" + placeName + "  mediationUnits :" + currentMediationUnits.size());
            }
            // Replaces any earlier PlacementConfig stored under the same name.
            placementConfigs.put(placeName, placementConfig);
        }
    }

    /**
     * 更新 mediationUnit, placemnt 配置
     *
     * @return 是否全量更新
     */
    public boolean updateConfig(AdConfigResult adConfigResult) {

        // Runs before the comparison, so timeouts, retries, load mode, reservations and mapping
        // change even on the strategy-only path.
        applyPartialConfig(adConfigResult);

        // Same plan string and equal MD5 and id sets mean the unit layout is unchanged, so only
        // strategy ids are refreshed and false reports that no full update happened.
        if (TextUtils.equals(this.allPlan, adConfigResult.getAllPlan())
                && isSameSet(mediationMd5Set, adConfigResult.getMediationMd5Set())
                && isSameSet(mediationIdSet, adConfigResult.getMediationIdSet())
        ) {
            updateStrategyInfo(adConfigResult);
            return false;
        }
        this.allStrategyInfo = adConfigResult.getAllStrategyInfo();
        this.allPlan = adConfigResult.getAllPlan();
        this.allBackupPlacement = adConfigResult.getAllBackupPlacement();
        this.configSourceMap = adConfigResult.getConfigSourceMap();
        this.mediationMd5Set = adConfigResult.getMediationMd5Set();
        this.mediationIdSet = adConfigResult.getMediationIdSet();
        // network
        for (String sdkName : adConfigResult.getNetworkConfigMap().keySet()) {
            if (networkConfigs.containsKey(sdkName)) {
                continue;
            }
            Mediation m = Mediation.fromStr(sdkName);
            AdapterRepository.getInstance().registerMediation(m);
            networkConfigs.put(sdkName, adConfigResult.getNetworkConfigMap().get(sdkName));
        }
        AdapterRepository.getInstance().loadAdapters();

        List<AdConfigResult.StrategyResult> results =
                adConfigResult.getStrategyResultList();
        for (AdConfigResult.StrategyResult strategyResult : results) {
            Plan plan = strategyResult.getPlan();
            AdType placeType = AdType.fromStr(plan.getPlacementType());
            if (!placeType.valid()) {
                AppLogger.logInfo("ADSDK_DataRepository", "unknown ad type: " + plan.getPlacementType());
                continue;
            }
            String placementName = plan.getPlacementName();
            PlacementConfig oldPlacement = getPlacementConfig(placementName);
            // Placements unknown since the full load are ignored, so no new placement is created
            // here.
            if (oldPlacement == null) {
                continue;
            }
            List<AdInfo> updatedUnits = new ArrayList<>();
            List<OptionMediationUnit> configs = plan.getOptionMediationUnits();

            for (OptionMediationUnit platformUnitConfig : configs) {
                Mediation mediation = Mediation.fromStr(platformUnitConfig.getMediation());
                if (!mediation.valid()) {
                    AppLogger.logInfo("ADSDK_DataRepository",
                            "unknown mediation: " + platformUnitConfig.getMediation());
                    continue;
                }
                if (AdapterRepository.getInstance().getAdapter(mediation) == null) {
                    mediation.toString();
                    continue;
                }
                AdapterRepository.getInstance().enableMediation(mediation);

                String key = platformUnitConfig.getMediationId();
                // A new id gets a blank AdInfo that is filled in below, while a known id is
                // updated in place, without the duplicate check the full load does. This path does
                // not set rank, load type, load retries or extra JSON, so a unit created here
                // keeps AdInfo's defaults for those.
                AdInfo adInfo = mediationUnits.computeIfAbsent(key, k -> new AdInfo());
                // Same fallback as the full load: an empty or invalid unit ad type becomes the
                // placement type.
                AdType requestAdType = (TextUtils.isEmpty(platformUnitConfig.getAdType())
                        || !AdType.fromStr(platformUnitConfig.getAdType()).valid())
                        ? placeType : AdType.fromStr(platformUnitConfig.getAdType());
                List<AttachedNetwork> networks = new ArrayList<>();
                if (platformUnitConfig.getAttachNetwork() != null) {
                    for (AttachNetwork attach : platformUnitConfig.getAttachNetwork()) {
                        networks.add(AttachedNetwork.fromAttachNetwork(attach));
                    }
                }
                adInfo.setPlacement(placementName);
                adInfo.setPlacementType(placeType);
                adInfo.setMediationId(platformUnitConfig.getMediationId());
                adInfo.setSubIds(platformUnitConfig.getSubIds());
                adInfo.setMediationName(platformUnitConfig.getMediation());
                adInfo.setAdType(requestAdType);
                adInfo.setPriority(platformUnitConfig.getMaxRetryType());
                adInfo.setSourceId(platformUnitConfig.getMediationMD5());
                adInfo.setAttachedNetworks(networks);
                adInfo.setSegment(platformUnitConfig.getMaxSgment());
                adInfo.setStrategyId(strategyResult.getStrategyId());
                adInfo.setDomainId(strategyResult.getDomainId());
                adInfo.setPlanId(strategyResult.getPlanId());
                adInfo.setPlanGroupId(strategyResult.getPlanGroupId());
                adInfo.setPlanGroupConditionId(strategyResult.getPlanGroupConditionId());

                mediationUnits.put(key, adInfo);
                if (!updatedUnits.contains(adInfo)) {
                    updatedUnits.add(adInfo);
                }

            }

            // With no usable units, the old placement keeps its previous state unchanged.
            if (updatedUnits.isEmpty()) {
                AppLogger.logInfo("ADSDK_DataRepository",
                        "update config placementName is empty: " + placementName);
                continue;
            }
            // Updates the existing PlacementConfig object in place, so holders of it see the new
            // strategy and units.
            oldPlacement.update(strategyResult, updatedUnits);
        }
        // True tells the caller that units and placements were rebuilt.
        return true;
    }

    /**
     * Only an in-house retry mode of 2 disables retries; with no load-mode config they stay
     * enabled.
     */
    public boolean isInHouseRetryEnabled() {
        if (loadModeConfig != null) {
            return loadModeConfig.getInHouseRetryMode() != 2;
        }
        return true;
    }


    /**
     * An empty field is filled from LocalPrefs with "void" as the default, and "void" in any case
     * is returned as "". A cached "void" is not empty, so prefs are not read again until
     * setAbTestTag changes it. Reading prefs needs the AdSdk context to be available.
     */
    public String getAbTestTag() {
        if (TextUtils.isEmpty(abTestTag)) {
            abTestTag = LocalPrefs.getInstance(AdSdk.getInstance().getContext()).getString("abTestTag", "void");
        }
        if ("void".equalsIgnoreCase(abTestTag)) {
            return "";
        }
        return abTestTag;
    }


    /**
     * Falls back to 5 when no reservations are known, the placement is empty, or its value is
     * missing or not positive. For example, a stored 0 gives 5 and a stored 3 gives 3.
     */
    public int getCacheReservation(String placement) {
        if (cacheReservations.isEmpty() || TextUtils.isEmpty(placement)) {
            return 5;
        }
        Integer size = cacheReservations.get(placement);
        if (size == null || size <= 0) {
            return 5;
        }

        return size;
    }

    /**
     * 根据 network 获取其所有的 container 和 segment 关系
     *
     * @return 第一个元素为 container, 第二个元素为 segment
     */
    public Pair<List<String>, List<Pair<Integer, List<Integer>>>> getMediationSegments(
            Mediation mediation) {
        // Holds every mediation id of this mediation; the next list only gets entries for units
        // that have a segment, so the two lists can differ in length and their indexes need not
        // line up. Both follow HashMap iteration order.
        List<String> list1 = new ArrayList<>();
        List<Pair<Integer, List<Integer>>> list2 = new ArrayList<>();
        for (String key : mediationUnits.keySet()) {
            AdInfo unit = mediationUnits.get(key);
            if (unit == null || unit.getMediation() != mediation) {
                continue;
            }
            list1.add(key);
            Segment segment = unit.getSegment();
            if (segment == null) {
                continue;
            }
            list2.add(segment.toPair());

        }

        return new Pair<>(list1, list2);
    }


    /**
     * 所有策略统计信息
     */
    /** The same as getAllStrategyInfo, as the event reporter names it. */
    public String getStrategyInfoList() {
        return getAllStrategyInfo();
    }

    /**
     * Set on full loads and on both updateConfig paths; null before the first load.
     */
    public String getAllStrategyInfo() {
        return allStrategyInfo;
    }

    /**
     * Returns the ad unit id of the first unit, in HashMap iteration order, that carries an
     * attached network for this platform. If several units do, which one wins is not fixed.
     * Returns "" when none does.
     */
    public String getAttachNetworkId(Platform platform) {
        for (String key : mediationUnits.keySet()) {
            AdInfo unit = mediationUnits.get(key);
            if (unit == null) {
                continue;
            }
            AttachedNetwork network = unit.getAttachedNetwork(platform);
            if (network != null) {
                return network.getAdUnitId();
            }
        }
        return "";
    }

    /**
     * Returns the default size when the map was never created or has no entry for this placement.
     */
    public BannerSize getBannerSize(String placementId) {
        if (bannerSizes != null && bannerSizes.containsKey(placementId)) {
            return bannerSizes.get(placementId);
        }
        return BannerSize.getDefault();
    }



    /** Where each part of the config came from, as the event reporter names it. */
    public Map<String, String> getConfigSource() {
        return getConfigSourceMap();
    }

    public Map<String, String> getConfigSourceMap() {
        return configSourceMap;
    }

    public Map<String, String> getStringConfig() {
        return stringConfig;
    }


    /**
     * For each placement, takes its IN_HOUSE node and walks up to the root, which is the batch
     * added last by MediationUnitNode.addUnits. Only that root's units are collected, not those of
     * earlier nodes in the chain.
     */
    public List<AdInfo> getInHouseUnits() {
        if (placementConfigs.isEmpty()) {
            return new ArrayList<>();
        }
        List<AdInfo> adInfoList = new ArrayList<>();
        for (PlacementConfig pc : placementConfigs.values()) {
            Map<Mediation, MediationUnitNode> map = pc.getMediationRoots();
            if (map == null || map.isEmpty()) {
                continue;
            }
            MediationUnitNode node = map.get(Mediation.IN_HOUSE);
            if (node == null) {
                continue;
            }
            node = node.getRoot();
            if (node == null) {
                continue;
            }
            adInfoList.addAll(node.getUnits());
        }
        return adInfoList;
    }


    public String getInitSource() {
        return initSource;
    }

    /**
     * An exact "void" already in the field gives "", and any other non-empty value is returned
     * directly. Otherwise the value is read from LocalPrefs with "void" as the default and cached,
     * and "void" in any case again gives "".
     */
    public String getResponseTraceId() {
        if ("void".equals(responseTraceId)) {
            return "";
        }
        if (!TextUtils.isEmpty(responseTraceId)) {
            return responseTraceId;
        }
        responseTraceId = LocalPrefs.getInstance(AdSdk.getInstance().getContext()).getString("responseTraceId", "void");
        if ("void".equalsIgnoreCase(responseTraceId)) {
            return "";
        }
        return responseTraceId;
    }


    /**
     * 0 for a placement and platform pair that was never stored.
     */
    public int getPlatformCount(String placement, Platform platform) {
        String key = buildPlatformKey(placement, platform);
        if (!platformCounts.containsKey(key)) {
            return 0;
        } else {
            return platformCounts.get(key);
        }
    }

    public void putPlatformCount(String placement, Platform platform, int count) {
        platformCounts.put(buildPlatformKey(placement, platform), count);
    }

    public void setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
    }

    /** The mediation unit with this id, as the event reporter names the lookup. */
    public AdInfo getAdInfo(String mediationId) {
        return getMediationUnit(mediationId);
    }

    public AdInfo getMediationUnit(String tag) {
        return mediationUnits.get(tag);
    }

    public NetworkConfig getNetworkConfig(String mediation) {
        return networkConfigs.get(mediation);
    }

    public Map<String, NetworkConfig> getNetworkConfigs() {
        return networkConfigs;
    }

    public Map<String, String> getNetworkMapping() {
        return networkMapping;
    }

    public PlacementConfig getPlacementConfig(String placementName) {
        return placementConfigs.get(placementName);
    }

    public List<PlacementConfig> getPlacementsByType(AdType type) {
        List<PlacementConfig> result = new ArrayList<>();

        for (PlacementConfig rt : placementConfigs.values()) {
            if (rt.getPlacementType() == type) {
                result.add(rt);
            }
        }
        return result;
    }

    /**
     * Looked up by the mediation's name field; null when the config had no retry entry for it.
     */
    public RetryConfig getRetryConfig(Mediation mediation) {
        return retryConfigs.get(mediation.name);
    }

    /**
     * Returns the live map, not a copy; it is null before the first load.
     */
    public Map<String, TimeOutConfig> getTimeoutConfigs() {
        return timeoutConfigs;
    }

    // Counts the units of each mediation as a JSON object string
    private String buildUnitCountJson(List<OptionMediationUnit> units) {
        // Counts units per mediation name, with in-house units split by id type. For example, two
        // units of a mediation named "A" plus one in-house unit whose subIds hold one bidding and
        // two fixedPrice entries give {"A":2,"inhouse_bidding":1,"inhouse_wf":2}. A null list or
        // any failure gives "{}".
        if (units == null) return "{}";
        try {
            JSONObject json = new JSONObject();
            for (OptionMediationUnit unit : units) {
                Mediation m = Mediation.fromStr(unit.getMediation());
                // Unknown mediations are left out of the counts.
                if (m == null || m == Mediation.UNKNOWN) continue;
                countUnit(json, m, unit.getSubIds());
            }
            return json.toString();
        } catch (Throwable e) {
            return "{}";
        }
    }




    /**
     * optInt yields 0 for a missing key, so the first unit of a name stores 1.
     */
    private void countUnit(JSONObject json, Mediation mediation, String subIds) {
        // Non-in-house units are counted under their mediation name; in-house units are counted
        // only through their subIds.
        if (mediation != Mediation.IN_HOUSE) {
            try {
                String name = mediation.name;
                json.put(name, json.optInt(name) + 1);
            } catch (Throwable e) {
                AppLogger.logError("ADSDK_DataRepository",
                        "computeConfigInfo: put error for " + mediation.name);
            }
            return;
        }

        // IN_HOUSE: parse subIds JSON array, look at "idType" field
        try {
            // Null or malformed subIds are caught and logged, and the unit then adds nothing.
            // Entries with an idType other than bidding or fixedPrice are ignored.
            JSONArray arr = new JSONArray(subIds);
            for (int j = 0; j < arr.length(); j++) {
                JSONObject sub = arr.optJSONObject(j);
                if (sub == null) continue;
                String idType = sub.optString("idType", "");
                if ("bidding".equals(idType)) {
                    json.put("inhouse_bidding", json.optInt("inhouse_bidding") + 1);
                } else if ("fixedPrice".equals(idType)) {
                    json.put("inhouse_wf", json.optInt("inhouse_wf") + 1);
                }
            }
        } catch (Throwable e) {
            AppLogger.logError("ADSDK_DataRepository",
                    "computeConfigInfo: subIds parse error");
        }
    }
}
