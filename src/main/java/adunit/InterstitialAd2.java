package adunit;

import ads.factory.AdapterFactory;

/**
 * An interstitial placement: the full-screen shower strategy.
 */
public class InterstitialAd2 extends AdInstance {

    public InterstitialAd2(String placementId) {
        super(placementId, new AdapterFactory().createAdShower(placementId));
    }
}
