package ads.internal;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Mediation;
import com.minovex.adsdk.core.config.model.AdConfigResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import adapter2.AdapterRepository;

/**
 * One placement as the ad config sets it up: its ad type, the strategy that chose its plan, and its
 * mediation units in waterfall order, also grouped per mediation for the loaders.
 */
public class PlacementConfig {

    private static final int DEFAULT_REFRESH_SECONDS = 30;

    private final String placementId;
    private final AdType placementType;
    private AdType adType;
    private AdConfigResult.StrategyResult strategy;
    private final List<AdInfo> adInfos = new ArrayList<>();
    private final Map<Mediation, MediationUnitNode> mediationRoots = new LinkedHashMap<>();

    public PlacementConfig(AdConfigResult.StrategyResult strategy, List<AdInfo> units) {
        this.placementId = strategy.getPlan().getPlacementName();
        this.placementType = AdType.fromStr(strategy.getPlan().getPlacementType());
        this.adType = placementType;
        update(strategy, units);
    }

    /**
     * Takes a new strategy and unit list. Each mediation's new units are appended as a new batch
     * of its node chain, so the loaders already holding the node see them.
     */
    public void update(AdConfigResult.StrategyResult strategy, List<AdInfo> units) {
        this.strategy = strategy;
        adInfos.clear();
        adInfos.addAll(units);
        Map<Mediation, List<AdInfo>> byMediation = new LinkedHashMap<>();
        for (AdInfo info : units) {
            List<AdInfo> list = byMediation.get(info.getMediation());
            if (list == null) {
                list = new ArrayList<>();
                byMediation.put(info.getMediation(), list);
            }
            list.add(info);
        }
        for (Map.Entry<Mediation, List<AdInfo>> e : byMediation.entrySet()) {
            MediationUnitNode node = mediationRoots.get(e.getKey());
            if (node == null) {
                mediationRoots.put(e.getKey(), new MediationUnitNode(e.getKey(), placementId, e.getValue()));
            } else {
                node.addUnits(e.getValue());
            }
        }
    }

    public String getPlacementId() {
        return placementId;
    }

    /** The type the plan gives the placement. */
    public AdType getPlacementType() {
        return placementType;
    }

    /** The type the placement is shown as; a native placement may be switched to banner. */
    public AdType getAdType() {
        return adType;
    }

    public void setAdType(AdType adType) {
        this.adType = adType;
    }

    public String getPlacementAdType() {
        return placementType.name;
    }

    /** True when one of the placement's units serves the type. */
    public boolean supportsAdType(AdType type) {
        for (AdInfo info : adInfos) {
            if (info.getAdType() == type) return true;
        }
        return false;
    }

    public List<AdInfo> getAdInfos() {
        return adInfos;
    }

    public List<AdInfo> getAdUnits() {
        return adInfos;
    }

    public List<AdInfo> getLoadList() {
        return adInfos;
    }

    /** Highest ad value first; units of equal value keep their waterfall order. */
    public void sortAds() {
        Collections.sort(adInfos, (a, b) -> Double.compare(b.getAdValue(), a.getAdValue()));
    }

    public Map<Mediation, MediationUnitNode> getMediationGroups() {
        return mediationRoots;
    }

    public Map<Mediation, MediationUnitNode> getMediationRoots() {
        return mediationRoots;
    }

    /** A mediation that has no adapter in this build is not loaded. */
    public boolean isMediationExcluded(Mediation mediation) {
        return AdapterRepository.getInstance().getAdapter(mediation) == null;
    }

    public boolean isReportEnabled() {
        return true;
    }

    public boolean isSampled() {
        return true;
    }

    /** Whether this placement was picked for sampling, as the ad-info report names it. */
    public boolean getSampleChoose() {
        return isSampled();
    }

    public double getRefreshSeconds() {
        return 0;
    }

    /** Banner refresh interval in seconds when the config sets none for the ad's network. */
    public int getDefaultRefreshInterval() {
        return DEFAULT_REFRESH_SECONDS;
    }

    public int getDefaultRefreshSeconds() {
        return getDefaultRefreshInterval();
    }

    /** The refresh interval the config sets for one network adapter; 0 when it sets none. */
    public int getNetworkRefreshInterval(String adapterName) {
        return 0;
    }

    public int getRefreshSeconds(String adapterName) {
        return getNetworkRefreshInterval(adapterName);
    }

    public String getStrategyId() {
        return strategy.getStrategyId();
    }

    public String getDomainId() {
        return strategy.getDomainId();
    }

    public String getPlanId() {
        return strategy.getPlanId();
    }

    public String getPlanGroupId() {
        return strategy.getPlanGroupId();
    }

    public String getPlanGroupConditionId() {
        return strategy.getPlanGroupConditionId();
    }
}
