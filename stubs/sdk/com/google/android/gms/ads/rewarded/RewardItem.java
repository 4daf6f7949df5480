// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads.rewarded;

/** The reward a rewarded ad gives: its type and amount. */
public interface RewardItem {
    String getType();

    int getAmount();
}
