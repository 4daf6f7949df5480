/*
 * Read-only view of one ad's details returned by the wrappers' getLiteAd: its unit, placement,
 * type, platform, expiry and cache times, waterfall position, bid floor, revenue and origin
 * identifiers.
 */
package com.minovex.adsdk.inhouse.ads;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Platform;

public interface LiteAd {
    long getAdExpiredTime();

    String getAdUnitId();

    AdType getAdType();

    long getCachedSystemClockTime();

    Platform getPlatform();

    String getOriginalPlanId();

    String getOriginalPlanGroupId();

    String getOriginalPlanGroupConditionId();

    String getOriginalStrategyId();

    double getBidFloor();

    String getPaymentNetwork();

    int getWfHitIndex();

    AdRevenue getAdRevenue();

    String getIdType();

    String getOriginalDomainId();

    String getPlacementId();

    String getCreativeId();

    String getPosition();
}
