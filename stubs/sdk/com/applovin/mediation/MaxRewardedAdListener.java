// A stand-in for the AppLovin MAX SDK (com.applovin), not the real library.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    void onUserRewarded(MaxAd ad, MaxReward reward);
}
