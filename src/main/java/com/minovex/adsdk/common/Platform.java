package com.minovex.adsdk.common;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * An ad network. The name is the network's config name and the package of its adapter; the class
 * prefix names the adapter class (e.g. aps -> ApsAdapter).
 */
public enum Platform {

    ADMOB("admob", "Admob"), ADMOBMEDIATION("admobmediation", "AdmobMediation"),
    APPLOVIN("applovin", "Applovin"), APPLOVINMAX("applovinmax", "Max"), APS("aps", "Aps"),
    BIDMACHINE("bidmachine", "BidMachine"), FACEBOOK("facebook", "Facebook"), FYBER("fyber", "Fyber"),
    LEARNINGS("learnings", "Learnings"), MOPUB("mopub", "Mopub"), MSP("msp", "Msp"),
    PANGLE("pangle", "Pangle"), PUBMATIC("pubmatic", "Pubmatic"), VERVE("verve", "Verve"),
    VUNGLE("vungle", "Vungle"), UNKNOWN("unknown", "");

    private static final Map<String, Platform> byName = new HashMap<>();

    static {
        for (Platform platform : Platform.values()) {
            byName.put(platform.name, platform);
        }
    }

    public final String name;
    private final String classPrefix;

    Platform(String name, String classPrefix) {
        this.name = name;
        this.classPrefix = classPrefix;
    }

    /** UNKNOWN for null or unrecognized names (compared ignoring case), never null. */
    public static Platform fromStr(String name) {
        Platform platform = name == null ? null : byName.get(name.toLowerCase(Locale.US));
        return platform != null ? platform : UNKNOWN;
    }

    public static Platform fromValue(String name) {
        return fromStr(name);
    }

    public String getName() {
        return name;
    }

    public String getClassPrefix() {
        return classPrefix;
    }

    public boolean valid() {
        return this != UNKNOWN;
    }
}
