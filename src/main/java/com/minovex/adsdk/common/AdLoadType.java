/*
 * Maps each load type to its string name; fromStr looks up by that string and returns null for any
 * unknown or null input.
 */
package com.minovex.adsdk.common;

import java.util.HashMap;
import java.util.Map;

public enum AdLoadType {

    NORMAL_LOAD("normal_load"),
    PRE_LOAD("preload");


    private static Map<String, AdLoadType> byName = new HashMap<>();

    static {
        for (AdLoadType placement : AdLoadType.values()) {
            byName.put(placement.name, placement);
        }
    }

    public String name;

    AdLoadType(String name) {
        this.name = name;
    }

    public static AdLoadType fromStr(String placement) {
        return byName.get(placement);
    }

    public String getName() {
        return name;
    }


}
