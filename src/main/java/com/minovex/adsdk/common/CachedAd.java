package com.minovex.adsdk.common;

/**
 * A loaded ad as an adapter keeps it; it expires an hour after it loaded.
 */
public class CachedAd extends AdWrapper {

    public static final long EXPIRE_MS = 60 * 60 * 1000L;

    public CachedAd(Object ad, AdType type) {
        super(ad, type);
    }

    public boolean isExpired() {
        return System.currentTimeMillis() - getLoadedAt() > EXPIRE_MS;
    }
}
