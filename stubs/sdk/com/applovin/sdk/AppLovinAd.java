// A stand-in for the AppLovin SDK (com.applovin), its older ad API (zones, AppLovinAdView, incentivized interstitials), not the real library.
package com.applovin.sdk;

/** One loaded ad of a zone. */
public interface AppLovinAd {
    String getZoneId();
}
