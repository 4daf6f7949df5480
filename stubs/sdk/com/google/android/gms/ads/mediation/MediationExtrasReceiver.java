// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads.mediation;

/** Marks a mediation adapter that takes network extras from the ad request. */
public interface MediationExtrasReceiver {
}
