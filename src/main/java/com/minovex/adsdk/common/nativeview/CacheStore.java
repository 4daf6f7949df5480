package com.minovex.adsdk.common.nativeview;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands objects that cannot go in an Intent (the ad and its renderer) to the activity that shows
 * them, by key. A new put under a key replaces the old value; null removes it.
 */
final class CacheStore {

    private static final Map<String, Object> STORE = new ConcurrentHashMap<>();

    private CacheStore() {
    }

    static void put(String key, Object value) {
        if (key == null) return;
        if (value == null) {
            STORE.remove(key);
        } else {
            STORE.put(key, value);
        }
    }

    static Object get(String key) {
        return key == null ? null : STORE.get(key);
    }
}
