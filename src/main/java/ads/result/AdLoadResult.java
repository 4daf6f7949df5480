/*
 * Holds one filled ad unit with its placement, position and creative id, and answers the LiteAd
 * queries by reading from that unit. setData must run before the unit-backed getters return
 * anything. Until then the time getters give 0, the hit index gives -1 and the rest give null. The
 * creative id is set on its own and may stay null after the unit is set.
 */
package ads.result;

import com.minovex.adsdk.inhouse.ads.AdRevenue;
import com.minovex.adsdk.inhouse.ads.LiteAd;
import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.Platform;
import com.minovex.adsdk.inhouse.core.config.model.AdUnit;

/**
 * The ad a placement's waterfall loaded, as the in-house SDK hands it to the app: the ad unit that
 * filled, for which placement and position. A loaded ad expires an hour after it was cached.
 */
public class AdLoadResult implements LiteAd {

    /**
     * One hour is 60 × 60 × 1000 = 3,600,000 ms.
     */
    public static final long EXPIRE_AFTER_MS = 60 * 60 * 1000L;

    private String placementId;
    private String position;
    private String creativeId;
    private AdUnit adUnit;

    public void setData(String placementId, String position, AdUnit adUnit) {
        this.placementId = placementId;
        this.position = position;
        this.adUnit = adUnit;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    @Override
    public long getAdExpiredTime() {
        // An ad cached at time 5,000,000 expires at 8,600,000, on the same clock as the unit's
        // cached time. With no unit the expiry is 0.
        return adUnit != null ? adUnit.getCachedTime() + EXPIRE_AFTER_MS : 0;
    }

    @Override
    public String getAdUnitId() {
        return adUnit != null ? adUnit.getAdUnitId() : null;
    }

    @Override
    public AdType getAdType() {
        return adUnit != null ? adUnit.getAdTypeEnum() : null;
    }

    @Override
    public long getCachedSystemClockTime() {
        return adUnit != null ? adUnit.getCachedTime() : 0;
    }

    @Override
    public Platform getPlatform() {
        return adUnit != null ? adUnit.getPlatform() : null;
    }

    @Override
    public String getOriginalPlanId() {
        return adUnit != null ? adUnit.getOriginalPlanId() : null;
    }

    @Override
    public String getOriginalPlanGroupId() {
        return adUnit != null ? adUnit.getOriginalPlanGroupId() : null;
    }

    @Override
    public String getOriginalPlanGroupConditionId() {
        return adUnit != null ? adUnit.getOriginalPlanGroupConditionId() : null;
    }

    @Override
    public String getOriginalStrategyId() {
        return adUnit != null ? adUnit.getOriginalStrategyId() : null;
    }

    @Override
    public double getBidFloor() {
        return adUnit != null ? adUnit.getBidFloor() : 0;
    }

    @Override
    public String getPaymentNetwork() {
        return adUnit != null ? adUnit.getPaymentNetwork() : null;
    }

    @Override
    public int getWfHitIndex() {
        // With no unit this returns -1, which keeps it apart from any index the unit itself
        // reports.
        return adUnit != null ? adUnit.getIndex() : -1;
    }

    @Override
    public AdRevenue getAdRevenue() {
        if (adUnit == null) return null;
        // A new AdRevenue is built on each call from the unit's value, currency code and precision
        // type, so callers never share an instance.
        return new AdRevenue(adUnit.getAdValue(), adUnit.getCurrencyCode(), adUnit.getPrecisionType());
    }

    @Override
    public String getIdType() {
        return adUnit != null ? adUnit.getIdType() : null;
    }

    @Override
    public String getOriginalDomainId() {
        return adUnit != null ? adUnit.getOriginalDomainId() : null;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    @Override
    public String getCreativeId() {
        return creativeId;
    }

    @Override
    public String getPosition() {
        return position;
    }
}
