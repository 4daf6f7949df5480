// A stand-in for the AppLovin MAX SDK (com.applovin), not the real library.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
