package com.minovex.adsdk.common;

import java.util.UUID;

/**
 * One load request with its own id, under the name some adapters use; the id tells a late
 * answer to an older request from the current one.
 */
public class BidRequest extends LoadingAd {

    private final String requestId = UUID.randomUUID().toString();
    /** The network's ad unit the request loads. */
    private String adUnitId;

    public BidRequest(String placement) {
        super(placement);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getRequestId() {
        return requestId;
    }

    public Object getLoadingAd() {
        return getAd();
    }

    public void setLoadingAd(Object ad) {
        setAd(ad);
    }
}
