// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads.initialization;

/** The start state of the SDK's adapters. */
public interface InitializationStatus {
}
