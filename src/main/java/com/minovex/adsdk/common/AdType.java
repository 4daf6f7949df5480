package com.minovex.adsdk.common;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The kind of an ad unit or placement, by its config name ("banner", "interstitial", "reward",
 * "native", "appopen", "splash").
 */
public enum AdType {

    BANNER("banner"), INTERSTITIAL("interstitial"), REWARDED("reward"), NATIVE("native"),
    APPOPEN("appopen"), SPLASH("splash"), UNKNOWN("unknown");

    private static final Map<String, AdType> byName = new HashMap<>();

    static {
        for (AdType type : AdType.values()) {
            byName.put(type.name, type);
        }
        byName.put("rewarded", REWARDED);
        byName.put("app_open", APPOPEN);
    }

    public final String name;

    AdType(String name) {
        this.name = name;
    }

    /** UNKNOWN for null or unrecognized names, never null. */
    public static AdType fromStr(String name) {
        AdType type = name == null ? null : byName.get(name.toLowerCase(Locale.US));
        return type != null ? type : UNKNOWN;
    }

    public static AdType fromValue(String name) {
        return fromStr(name);
    }

    public String getName() {
        return name;
    }

    /** The config name, as the tracking bundles report it. */
    public String getValue() {
        return name;
    }

    public boolean valid() {
        return this != UNKNOWN;
    }
}
