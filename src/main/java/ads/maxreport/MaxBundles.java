/*
 * Builds analytics Bundles for a MAX ad. Both methods start from MaxAdBundles.buildRevenueBundle
 * and then add the SDK configuration's country code and the ad format label.
 */
package ads.maxreport;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;

public class MaxBundles {

    /**
     * A null pair yields an empty Bundle. Otherwise first is the ad, and second is the media id
     * passed on to the revenue bundle.
     */
    public static Bundle createPairBundle(Context context, Pair<MaxAd, String> pair) {
        if (pair == null) {
            return new Bundle();
        }
        Bundle bundle = MaxAdBundles.buildRevenueBundle(context, pair.first, pair.second);
        bundle.putString("country_code", AppLovinSdk.getInstance(context).getConfiguration().getCountryCode());
        bundle.putString("ad_format", pair.first.getFormat().getLabel());
        return bundle;
    }

    public static Bundle createAdBundle(Context context, MaxAd maxAd, String mediaId) {
        Bundle bundle = MaxAdBundles.buildRevenueBundle(context, maxAd, mediaId);
        // Adds is_current_cache as -1, a key createPairBundle never sets.
        bundle.putInt("is_current_cache", -1);
        bundle.putString("country_code", AppLovinSdk.getInstance(context).getConfiguration().getCountryCode());
        bundle.putString("ad_format", maxAd.getFormat().getLabel());
        return bundle;
    }
}
