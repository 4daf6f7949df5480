package com.minovex.adsdk.common;

/**
 * How a splash ad is loaded, under the name some adapters use.
 */
public class SplashAdConfig extends SplashConfig {

    public SplashAdConfig(long timeoutMs) {
        super(timeoutMs);
    }
}
