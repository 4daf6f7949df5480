/*
 * Maps mediation platforms to their string names; fromStr returns UNKNOWN for any name not in the
 * table, and valid() is false only for UNKNOWN.
 */
package com.minovex.adsdk.common;

import java.util.HashMap;
import java.util.Map;

public enum Mediation {


    MAX("max"),MSP("msp"), IN_HOUSE("inhouse"), ADMOBMEDIATION("admobmediation"),  UNKNOWN("unknown");


    private static Map<String, Mediation> byName = new HashMap<>();

    static {
        for (Mediation placement : Mediation.values()) {
            byName.put(placement.name, placement);
        }
    }

    public String name;

    Mediation(String name) {
        this.name = name;
    }

    public static Mediation fromStr(String placement) {
        // The containsKey check means a null or unmatched name gives UNKNOWN, never null, unlike
        // AdLoadType.fromStr.
        if (byName.containsKey(placement)) {
            return byName.get(placement);
        }
        return UNKNOWN;
    }

    public String getName() {
        return name;
    }

    public boolean valid() {
        return this != UNKNOWN;
    }
}
