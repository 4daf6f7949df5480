package adunit;

import ads.factory.AdapterFactory;

/**
 * A rewarded placement: the rewarded strategy, which reports the reward.
 */
public class RewardedAd2 extends AdInstance {

    public RewardedAd2(String placementId) {
        super(placementId, new AdapterFactory().createRewardedAd(placementId));
    }
}
