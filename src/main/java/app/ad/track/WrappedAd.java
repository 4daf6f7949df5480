/*
 * Wraps a raw ads-SDK object (interstitial, rewarded or banner) as an AdInstance payload, with
 * tracking params. Release and readiness are passed on to the SDK object by type checks.
 */
package app.ad.track;

import com.minovex.adsdk.inhouse.ads.BannerAd;
import com.minovex.adsdk.inhouse.ads.InterstitialAd;
import com.minovex.adsdk.inhouse.ads.RewardedAd;

import ads.core.AdInstance;
import ads.core.AdTrackingParams;

/**
 * ads sdk 的广告的简单封装
 */
public class WrappedAd extends AdInstance {


    public WrappedAd(AdTrackingParams params, Object adObject) {
        super(params, adObject);

    }


    @Override
    protected void onRelease() {
        // Only the matching ad type is destroyed. Payloads of any other type are left untouched on
        // release.
        Object adObject = getPayload();
        if (adObject instanceof InterstitialAd) {
            ((InterstitialAd) adObject).destroyAd();
            return;
        }
        if (adObject instanceof RewardedAd) {
            ((RewardedAd) adObject).destroyAd();
            return;
        }
        if (adObject instanceof BannerAd) {
            ((BannerAd) adObject).destroyAd();
            return;
        }
    }

    @Override
    public boolean hasPayload() {
        Object adObject = getPayload();
        // This reports SDK readiness, not just presence, so a loaded but unready ad returns false,
        // as do unknown types.
        if (adObject instanceof InterstitialAd) {
            return ((InterstitialAd) adObject).isReady();
        }
        if (adObject instanceof BannerAd) {
            return ((BannerAd) adObject).isReady();
        }
        if (adObject instanceof RewardedAd) {
            return ((RewardedAd) adObject).isReady();
        }
        return false;
    }


    @Deprecated
    public Object getAdObject() {
        // Returns the same object as getPayload().
        return getPayload();
    }


}
