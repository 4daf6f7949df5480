package com.minovex.adsdk.common;

/**
 * How a splash ad is loaded: how long the splash screen waits for it.
 */
public class SplashConfig {

    private final long timeoutMs;

    public SplashConfig(long timeoutMs) {
        this.timeoutMs = timeoutMs;
    }

    public long getTimeoutMs() {
        return timeoutMs;
    }
}
