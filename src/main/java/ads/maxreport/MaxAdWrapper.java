package ads.maxreport;

import android.content.Context;
import android.os.Bundle;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;

import ads.core.AdInstance;
import ads.core.AdTrackingParams;

/**
 * Wraps a MAX ad payload together with its {@link MaxAd}.
 */
public class MaxAdWrapper extends AdInstance {

    private final MaxAd maxAd;

    public MaxAdWrapper(AdTrackingParams adTrackingParams, Object payload, MaxAd maxAd) {
        super(adTrackingParams, payload);
        this.maxAd = maxAd;
    }

    @Override
    protected void onRelease() {
        // no op
    }

    @Override
    public boolean hasPayload() {
        Object payload = getPayload();
        // For MAX adapter, we store different types of ad objects as payload:
        // - MaxInterstitialAd: for interstitial ads
        // - MaxRewardedAd: for rewarded ads
        // - MaxAppOpenAd: for app open ads
        // We need to handle each type properly since they have different
        // hasPayload requirements
        if (payload instanceof MaxInterstitialAd) {
            // For interstitial ads, check if the ad is ready to be shown
            return ((MaxInterstitialAd) payload).isReady();
        }
        if (payload instanceof MaxRewardedAd) {
            // For rewarded ads, check if the ad is ready to be shown
            return ((MaxRewardedAd) payload).isReady();
        }
        if (payload instanceof MaxAppOpenAd) {
            // For app open ads, check if the ad is ready to be shown
            return ((MaxAppOpenAd) payload).isReady();
        }
        // For any other payload, return true if it is not null
        return payload != null;
    }

    public Bundle createAdBundle(Context context) {
        Bundle bundle = new Bundle();
        // Without a MaxAd the caller still gets a usable, empty bundle.
        if (maxAd == null) {
            return bundle;
        }
        // No media id is passed here, unlike MaxBundles.createAdBundle.
        bundle.putAll(MaxAdBundles.buildRevenueBundle(context, maxAd, null));
        return bundle;
    }
}
