/*
 * Builds an MSP ad's revenue Bundle and adds is_current_cache set to -1.
 */
package ads.msp;

import android.os.Bundle;

import com.almevia.msp.api.MSPAd;

public class MspCacheBundle {
    public static Bundle buildCacheBundle(MSPAd ad) {
        Bundle bundle = MspAdUtils.buildRevenueBundle(ad);
        bundle.putInt("is_current_cache", -1);
        return bundle;
    }
}
