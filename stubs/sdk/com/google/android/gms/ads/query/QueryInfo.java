// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.PlaceholderAd;

import java.util.UUID;

/** The signal a bidder sends for Google demand: here the ad format and a fresh request id. */
public class QueryInfo {
    private final String query;

    private QueryInfo(String query) {
        this.query = query;
    }

    public static void generate(Context context, AdFormat format, AdRequest request, QueryInfoGenerationCallback callback) {
        PlaceholderAd.MAIN.post(() -> callback.onSuccess(new QueryInfo(format.name() + ":" + UUID.randomUUID())));
    }

    public String getQuery() {
        return query;
    }
}
