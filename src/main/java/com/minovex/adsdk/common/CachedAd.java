package com.minovex.adsdk.common;

/**
 * A loaded ad as an adapter keeps it; it expires an hour after it loaded.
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

    public boolean isExpired() {
        return System.currentTimeMillis() - getLoadedAt() > EXPIRE_MS;
    }
}
