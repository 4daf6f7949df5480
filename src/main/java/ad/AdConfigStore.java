package ad;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.minovex.adsdk.inhouse.core.config.model.AdConfig;
import com.minovex.adsdk.inhouse.core.config.model.AdPlacementAdUnit;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;
import com.minovex.adsdk.inhouse.core.config.model.ExtraInfo;
import com.minovex.adsdk.inhouse.core.config.model.NetworkConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The in-house ad config as one placement sees it: the placement with its ad units, the config's
 * extra info, each network's settings and the load timeout of each ad type.
 */
public class AdConfigStore {

    /** Load timeout of an ad type the config does not list, in milliseconds. */
    public static final int DEFAULT_TIMEOUT_MS = 10_000;

    private static final Gson GSON = new Gson();

    private final AdPlacementAdUnit placementUnit;
    private final AdConfig config;

    public AdConfigStore(AdPlacementAdUnit placementUnit, AdConfig config) {
        this.placementUnit = placementUnit;
        this.config = config;
    }

    public AdPlacementAdUnit getPlacementUnit() {
        return placementUnit;
    }

    public AdPlacementAdUnit getPlacementAdUnit() {
        return placementUnit;
    }

    /** The placement's ad format (banner, interstitial, reward...). */
    public String getPlacementAdType() {
        return placementUnit != null ? placementUnit.getAdFormat() : null;
    }

    public ExtraInfo getExtraInfo() {
        return config != null ? config.getExtra() : null;
    }

    /** The settings of a network by its name in the config, or null when it has none. */
    public NetworkConfig getNetworkConfig(String network) {
        if (config == null || network == null) return null;
        JsonObject map = config.getNetworkConfigMap();
        if (map == null) return null;
        JsonElement element = map.get(network.trim());
        if (element == null || element.isJsonNull()) return null;
        return GSON.fromJson(element, NetworkConfig.class);
    }

    /** Milliseconds an ad unit of this type may take to load. */
    public int getTimeout(String adType) {
        if (config != null && adType != null) {
            JsonObject timeouts = config.getTimeoutConfig();
            if (timeouts != null && timeouts.has(adType)) {
                try {
                    return timeouts.get(adType).getAsInt();
                } catch (RuntimeException ignored) {
                }
            }
        }
        return DEFAULT_TIMEOUT_MS;
    }

    /** The placement's units bought at a fixed price (all but the network-bidding ones). */
    public List<AdUnit> getCpmAdUnits() {
        List<AdUnit> list = new ArrayList<>();
        if (placementUnit == null || placementUnit.getAdUnits() == null) return list;
        for (AdUnit unit : placementUnit.getAdUnits()) {
            if (unit != null && !unit.isNetworkBidding()) list.add(unit);
        }
        return list;
    }

    public AdUnit findAdUnit(String adUnitId) {
        if (placementUnit == null || placementUnit.getAdUnits() == null || adUnitId == null) return null;
        for (AdUnit unit : placementUnit.getAdUnits()) {
            if (unit != null && adUnitId.equals(unit.getAdUnitId())) return unit;
        }
        return null;
    }
}
