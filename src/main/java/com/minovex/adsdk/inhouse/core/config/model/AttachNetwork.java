package com.minovex.adsdk.inhouse.core.config.model;

/** A network attached to an in-house ad unit in the config: its name, app id and ad unit id. */
public class AttachNetwork {

    private String networkName;
    private String appId;
    private String adUnitId;

    public AttachNetwork() {
    }

    /** A copy of other; the fields are strings, so deep and shallow copies are alike. */
    public AttachNetwork(AttachNetwork other, boolean deep) {
        this.networkName = other.networkName;
        this.appId = other.appId;
        this.adUnitId = other.adUnitId;
    }

    public String getNetworkName() {
        return networkName;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
