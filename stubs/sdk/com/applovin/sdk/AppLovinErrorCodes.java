// A stand-in for the AppLovin SDK (com.applovin), its older ad API (zones, AppLovinAdView, incentivized interstitials), not the real library.
package com.applovin.sdk;

/** The error codes the adapter tells apart. */
public final class AppLovinErrorCodes {
    public static final int NO_FILL = 204;
    public static final int INCENTIVIZED_USER_CLOSED_VIDEO = -600;

    private AppLovinErrorCodes() {
    }
}
