package adunit;

import ads.factory.AdapterFactory;

/**
 * The splash placement: a full-screen shower of its own.
 */
public class SplashAd extends AdInstance {

    public SplashAd(String placementId) {
        super(placementId, new AdapterFactory().createAlternateAdShower(placementId));
    }
}
