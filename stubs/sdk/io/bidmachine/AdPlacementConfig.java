// A stand-in for the BidMachine SDK (io.bidmachine), not the real library.
package io.bidmachine;

/** What a request asks for: the format (with a banner's size) and the placement id. */
public class AdPlacementConfig {
    final String format;
    final BannerAdSize bannerSize;
    final String placementId;

    private AdPlacementConfig(Builder builder) {
        format = builder.format;
        bannerSize = builder.bannerSize;
        placementId = builder.placementId;
    }

    public BannerAdSize bannerSize() {
        return bannerSize;
    }

    public static Builder bannerBuilder(BannerAdSize size) {
        return new Builder("banner", size);
    }

    public static Builder interstitialBuilder() {
        return new Builder("interstitial", null);
    }

    public static Builder rewardedBuilder() {
        return new Builder("rewarded", null);
    }

    public static class Builder {
        final String format;
        final BannerAdSize bannerSize;
        String placementId;

        Builder(String format, BannerAdSize bannerSize) {
            this.format = format;
            this.bannerSize = bannerSize;
        }

        public Builder withPlacementId(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public AdPlacementConfig build() {
            return new AdPlacementConfig(this);
        }
    }
}
