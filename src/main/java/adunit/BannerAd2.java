package adunit;

import ads.factory.AdapterFactory;

/**
 * A banner placement: the auto-refreshing banner strategy.
 */
public class BannerAd2 extends AdInstance {

    public BannerAd2(String placementId) {
        super(placementId, new AdapterFactory().createCosmosBanner(placementId));
    }
}
