package com.minovex.adsdk.core.config.model;

import org.json.JSONObject;

import validation.JsonHelper;

/**
 * A network attached to a mediation unit ("attachNetwork"): the network, its app id and the ad
 * unit id it serves the unit under.
 */
public class AttachNetwork {

    private String adUnitId;
    private String appId;
    private String networkName;

    /** Null for null input. */
    public static AttachNetwork getFromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AttachNetwork data = new AttachNetwork();
        data.adUnitId = JsonHelper.getString(jsonObject, "adUnitId");
        data.appId = JsonHelper.getString(jsonObject, "appId");
        data.networkName = JsonHelper.getString(jsonObject, "networkName");
        return data;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAppId() {
        return appId;
    }

    public String getNetworkName() {
        return networkName;
    }
}
