/*
 * Declares the state a mediation adapter keeps: general, config, metadata and string parameter
 * maps, ad units with their init callbacks, and the set of loaded units.
 */
package com.minovex.adsdk.common;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import ads.core.InitCallback;

public abstract class MediationAdapter extends Adapter {
    protected final Map<String, Object> params = new HashMap<>();
    protected final Map<String, Object> configs = new HashMap<>();
    protected final Map<String, Object> metadata = new HashMap<>();
    protected final Map<String, String> stringParams = new HashMap<>();
    /**
     * LinkedHashMap keeps ad units in the order they were added.
     */
    private final LinkedHashMap<String, InitCallback> adUnits = new LinkedHashMap<>();
    protected final Set<String>loadedUnits = new HashSet<>();
}
