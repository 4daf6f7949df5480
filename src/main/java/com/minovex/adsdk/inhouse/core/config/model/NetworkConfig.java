package com.minovex.adsdk.inhouse.core.config.model;

import java.util.HashMap;
import java.util.Map;

/** One network's entry in the in-house ad config: its id and the params its SDK is started with. */
public class NetworkConfig {

    private String networkId;
    private Map<String, Object> params;

    public String getNetworkId() {
        return networkId;
    }

    /** Never null: an entry without params gives an empty map. */
    public Map<String, Object> getParams() {
        return params != null ? params : new HashMap<>();
    }
}
