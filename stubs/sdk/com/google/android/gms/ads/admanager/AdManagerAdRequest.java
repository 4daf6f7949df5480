// A stand-in for the newer Google Mobile Ads API classes (com.google.android.gms.ads) that the served play-services-ads 19.0.1 lacks, not the real library.
package com.google.android.gms.ads.admanager;

/** An Ad Manager ad request (the stand-in carries nothing). */
public class AdManagerAdRequest {

    public static class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
