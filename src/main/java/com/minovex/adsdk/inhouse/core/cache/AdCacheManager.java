package com.minovex.adsdk.inhouse.core.cache;

import android.os.SystemClock;

import ad.AdConfigStore;

import com.minovex.adsdk.inhouse.core.config.model.AdUnit;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The loaded in-house ad of each placement: at most one, the best priced. A newly loaded unit
 * replaces the cached one only when its eCPM is higher; the unit kept is returned.
 */
public class AdCacheManager {

    private static final AdCacheManager INSTANCE = new AdCacheManager();

    private final Map<String, AdUnit> cache = new ConcurrentHashMap<>();

    private AdCacheManager() {
    }

    public static AdCacheManager getInstance() {
        return INSTANCE;
    }

    public AdUnit getCachedAd(String placementId) {
        return placementId == null ? null : cache.get(placementId);
    }

    /** The same as getCachedAd, for callers that hold the placement's mediation id. */
    public AdUnit getCachedAdUnit(String placementId) {
        return getCachedAd(placementId);
    }

    public synchronized AdUnit cacheAd(String placementId, AdUnit adUnit, AdConfigStore store) {
        if (placementId == null) return null;
        AdUnit current = cache.get(placementId);
        if (adUnit == null) return current;
        if (current != null && current != adUnit && current.getEcpm() >= adUnit.getEcpm()) {
            return current;
        }
        adUnit.setCachedTime(SystemClock.elapsedRealtime());
        cache.put(placementId, adUnit);
        return adUnit;
    }
}
