package com.minovex.adsdk.inhouse.core;

import com.minovex.adsdk.inhouse.core.config.model.AdUnit;

import java.util.HashMap;
import java.util.Map;

/**
 * One ad request of a placement: its request id, the position it is for, and, once the waterfall
 * hands it to a network, the ad unit tried and extra values for that network.
 */
public class RequestAd {

    private final String placementId;
    private final String adRequestId;
    private final String position;
    private AdUnit adUnit;
    private final Map<String, Object> extras = new HashMap<>();

    public RequestAd(String placementId, String adRequestId, String position) {
        this.placementId = placementId;
        this.adRequestId = adRequestId;
        this.position = position;
    }

    /** A copy for one ad unit of the waterfall; the extras are copied too. */
    public RequestAd(RequestAd other) {
        this(other.placementId, other.adRequestId, other.position);
        this.adUnit = other.adUnit;
        this.extras.putAll(other.extras);
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdRequestId() {
        return adRequestId;
    }

    public String getPosition() {
        return position;
    }

    public AdUnit getAdUnit() {
        return adUnit;
    }

    public void setAdUnit(AdUnit adUnit) {
        this.adUnit = adUnit;
    }

    /** The network's id of the ad unit being requested, or null before one is set. */
    public String getUnitId() {
        return adUnit != null ? adUnit.getAdUnitId() : null;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }
}
