package com.minovex.adsdk.inhouse.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.inhouse.OnInitListener;
import com.minovex.adsdk.inhouse.SDKError;
import com.minovex.adsdk.inhouse.core.config.model.AdConfig;
import com.minovex.adsdk.inhouse.core.config.model.AdPlacementAdUnit;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;

import java.util.HashSet;
import java.util.Set;

import ad.AdConfigStore;
import ads.adapter.AdapterManager;

/**
 * The in-house ad SDK's core: it holds the in-house ad config (placements, their ad units and the
 * networks' settings), makes the adapters of the networks the config names, and hands each
 * placement's config to the ads that load it.
 */
public class SdkCore {

    private static volatile SdkCore current;

    private volatile AdConfig config;
    private volatile boolean initialized;

    public SdkCore() {
        current = this;
    }

    /** The core the SDK entry point made last, or null before it made one. */
    public static SdkCore get() {
        return current;
    }

    /**
     * Makes the adapters of the config's networks; needs a config (updateConfig) first. The
     * listener hears the result.
     */
    public void init(String appKey, OnInitListener listener) {
        AdConfig c = config;
        if (c == null) {
            if (listener != null) listener.onInitFailed(new SDKError(10001, "config is null"));
            return;
        }
        AdapterManager.getInstance().addPlatforms(platformsOf(c));
        AdapterManager.getInstance().instantiateAdapters();
        initialized = true;
        if (listener != null) listener.onInitSuccess();
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Replaces the config with the one in this JSON text; unreadable text keeps the old one. */
    public void updateConfig(String configString) {
        if (TextUtils.isEmpty(configString)) return;
        try {
            AdConfig parsed = new Gson().fromJson(configString, AdConfig.class);
            if (parsed != null) {
                config = parsed;
                if (initialized) {
                    AdapterManager.getInstance().addPlatforms(platformsOf(parsed));
                    AdapterManager.getInstance().instantiateAdapters();
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** The config of one placement, by id or name, or null when the config has none. */
    public AdConfigStore getPlacementStore(String placementId) {
        AdConfig c = config;
        if (c == null || c.getAdInfo() == null || placementId == null) return null;
        for (AdPlacementAdUnit unit : c.getAdInfo()) {
            if (placementId.equals(unit.getPlacementId()) || placementId.equals(unit.getPlacement())) {
                return new AdConfigStore(unit, c);
            }
        }
        return null;
    }

    private static Set<Platform> platformsOf(AdConfig c) {
        Set<Platform> platforms = new HashSet<>();
        if (c.getAdInfo() == null) return platforms;
        for (AdPlacementAdUnit placement : c.getAdInfo()) {
            if (placement.getAdUnits() == null) continue;
            for (AdUnit unit : placement.getAdUnits()) {
                Platform p = unit.getPlatform();
                if (p != null) platforms.add(p);
            }
        }
        return platforms;
    }
}
