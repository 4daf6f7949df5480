/*
 * Holds one ad configuration: the list of placement ad units, two JSON objects for timeouts and
 * per-network settings, and extra info. It is read only through getters, and copyOf is the only
 * public way to get a separate copy.
 */
package com.minovex.adsdk.inhouse.core.config.model;

import com.google.gson.JsonObject;

import ads.bidding.JsonCopyUtils;

import java.util.ArrayList;
import java.util.List;

public class AdConfig {


    private List<AdPlacementAdUnit> adInfo;
    private JsonObject timeoutConfig;
    private JsonObject networkConfigMap;

    private ExtraInfo extra;

    /**
     * A null argument gives null. Any other argument gives a deep copy, so changes to the result's
     * list, units, JSON or extra never reach other.
     */
    public static AdConfig copyOf(AdConfig other) {
        if (other == null) {
            return null;
        }
        return new AdConfig(other, true);
    }

    /**
     * With deep set, this builds a new list and copies each unit, each JSON object and the extra
     * info. With deep false, every field shares other's reference. In both branches a null field
     * stays null, and a null adInfo is not replaced by an empty list.
     */
    private AdConfig(AdConfig other, boolean deep) {
        if (deep) {
            if (other.adInfo != null) {
                adInfo = new ArrayList<>();
                for (AdPlacementAdUnit adUnit : other.adInfo) {
                    adInfo.add(new AdPlacementAdUnit(adUnit, true));
                }
            }
            timeoutConfig = other.timeoutConfig != null ? JsonCopyUtils.copyObject(other.timeoutConfig)
                    : null;
            networkConfigMap = other.networkConfigMap != null ? JsonCopyUtils.copyObject(other
                    .networkConfigMap) : null;
            extra = other.extra != null ? new ExtraInfo(other.extra, true) : null;
        } else {
            adInfo = other.adInfo;
            timeoutConfig = other.timeoutConfig;
            networkConfigMap = other.networkConfigMap;
            extra = other.extra;
        }
    }

    public List<AdPlacementAdUnit> getAdInfo() {
        return adInfo;
    }

    public ExtraInfo getExtra() {
        return extra;
    }

    public JsonObject getNetworkConfigMap() {
        return networkConfigMap;
    }

    public JsonObject getTimeoutConfig() {
        return timeoutConfig;
    }
}
