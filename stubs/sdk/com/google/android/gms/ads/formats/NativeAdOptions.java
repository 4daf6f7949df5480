// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads.formats;

/** Native ad options (a placeholder ad has no image assets, so they change nothing here). */
public final class NativeAdOptions {
    private final boolean returnUrlsForImageAssets;

    private NativeAdOptions(Builder builder) {
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets;
    }

    public static final class Builder {
        private boolean returnUrlsForImageAssets;

        public Builder setReturnUrlsForImageAssets(boolean returnUrls) {
            returnUrlsForImageAssets = returnUrls;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(this);
        }
    }
}
