// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads.mediation;

/** What a mediation request asks for (nothing the custom events read). */
public interface MediationAdRequest {
}
