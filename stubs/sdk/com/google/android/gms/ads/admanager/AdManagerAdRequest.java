// A stand-in for the newer Google Mobile Ads API classes (com.google.android.gms.ads) that the served play-services-ads 19.0.1 lacks, not the real library.
package com.google.android.gms.ads.admanager;

/**
 * An Ad Manager ad request. The served 19.0.1 AdRequest is final, so this stand-in's builder
 * builds the plain served AdRequest that the 19.0.1 calls (QueryInfo.generate) take.
 */
public class AdManagerAdRequest {

    public static class Builder {
        public com.google.android.gms.ads.AdRequest build() {
            return new com.google.android.gms.ads.AdRequest.Builder().build();
        }
    }
}
