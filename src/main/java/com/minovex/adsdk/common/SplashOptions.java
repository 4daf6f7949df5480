package com.minovex.adsdk.common;

/**
 * How a splash ad is loaded, under the name some adapters use.
 */
public class SplashOptions extends SplashConfig {

    public SplashOptions(long timeoutMs) {
        super(timeoutMs);
    }
}
