package com.minovex.adsdk.inhouse.core.config.model;

/** The "extra" part of the in-house ad config: the ad session it belongs to and the SDK version. */
public class ExtraInfo {

    private String adSessionId;
    private String sdkVersion;

    public ExtraInfo() {
    }

    /** A copy of other; the fields are strings, so deep and shallow copies are alike. */
    public ExtraInfo(ExtraInfo other, boolean deep) {
        this.adSessionId = other.adSessionId;
        this.sdkVersion = other.sdkVersion;
    }

    public String getAdSessionId() {
        return adSessionId;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }
}
