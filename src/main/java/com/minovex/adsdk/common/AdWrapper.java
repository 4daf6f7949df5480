package com.minovex.adsdk.common;

/**
 * A loaded ad held by an adapter: the network's ad object, the format it was loaded as, and
 * whether it may still be shown (it is invalid once shown or when it expired).
 */
public class AdWrapper implements ResponseAd {

    private final Object ad;
    private final AdType type;
    private final long loadedAt;
    private boolean invalid;

    public AdWrapper(Object ad, AdType type) {
        this.ad = ad;
        this.type = type;
        this.loadedAt = System.currentTimeMillis();
    }

    public Object getAd() {
        return ad;
    }

    public AdType getType() {
        return type;
    }

    public long getLoadedAt() {
        return loadedAt;
    }

    /** Expired an hour after it loaded. */
    public boolean isExpired() {
        return System.currentTimeMillis() - getLoadedAt() > CachedAd.EXPIRE_MS;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }
}
