package com.minovex.adsdk.common;

/**
 * A loaded ad as an adapter keeps it, with the id of the request that loaded it; it expires
 * (isExpired) an hour after it loaded.
 */
public class CachedAd extends AdWrapper {

    public static final long EXPIRE_MS = 60 * 60 * 1000L;

    private String requestId;

    public CachedAd(Object ad, AdType type) {
        super(ad, type);
    }

    /** The id of the request that loaded it. */
    public String getRequestId() {
        return requestId;
    }

    void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
