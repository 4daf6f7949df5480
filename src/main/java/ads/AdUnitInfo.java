/*
 * Result of a show or validity check: a validity flag plus filled-ad data looked up by mediation
 * id.
 */
package ads;

import ads.internal.AdInfo;

public class AdUnitInfo {

    private boolean valid;
    /**
     * Remains null when the no-argument constructor is used directly, unlike createInvalid.
     */
    private AdFilledData filledData;

    static AdUnitInfo createInvalid() {
        AdUnitInfo info = new AdUnitInfo();
        info.valid = false;
        info.filledData = new AdFilledData();
        return info;
    }

    static AdUnitInfo fromConfig(AdInfo adInfo) {
        if (adInfo == null) return createInvalid();
        AdUnitInfo info = new AdUnitInfo();
        info.valid = true;
        // Filled data is looked up through ads.info.AdInfo by the mediation id of the
        // ads.internal.AdInfo.
        info.filledData = ads.info.AdInfo.fromCachedAd(adInfo.getMediationId());
        return info;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public String toString() {
        return "AdUnitInfo{" +
                "isValid=" + valid +
                ", AdFilledData=" + filledData +
                '}';
    }
}
