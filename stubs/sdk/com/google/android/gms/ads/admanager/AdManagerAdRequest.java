// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

import java.util.List;

/** An Ad Manager ad request. */
public class AdManagerAdRequest extends AdRequest {

    private AdManagerAdRequest(List<String> testDevices) {
        super(testDevices);
    }

    public static class Builder extends AdRequest.Builder {
        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(new java.util.ArrayList<>(testDevices));
        }
    }
}
