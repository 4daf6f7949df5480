package com.minovex.library.ads.config;

/**
 * One ad unit of a position in the ad config: its network, its ad type (which picks the ad class)
 * and its unit id.
 */
public class JAdUnitConfig {
    public String adUnitPlatform;
    public String adUnitType;
    public String adUnitId;
}
