// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

/** AdMob's own network: a request's extras for it are keyed by this class. */
public final class AdMobAdapter implements MediationExtrasReceiver {
}
