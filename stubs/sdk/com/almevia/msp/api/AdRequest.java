// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/** What one load asks for: format, placement, sizes, and the custom and test parameters. */
public class AdRequest {
    private final AdFormat adFormat;
    private final Context context;
    private final String placementId;
    private final AdSize adSize;
    private final AdSize adaptiveBannerSize;
    private final Map<String, String> customParams;
    private final Map<String, String> testParams;

    private AdRequest(Builder b) {
        adFormat = b.adFormat;
        context = b.context;
        placementId = b.placementId;
        adSize = b.adSize;
        adaptiveBannerSize = b.adaptiveBannerSize;
        customParams = b.customParams;
        testParams = b.testParams;
    }

    public AdFormat getAdFormat() {
        return adFormat;
    }

    public Context getContext() {
        return context;
    }

    public String getPlacementId() {
        return placementId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public AdSize getAdaptiveBannerSize() {
        return adaptiveBannerSize;
    }

    public Map<String, String> getCustomParams() {
        return customParams;
    }

    public Map<String, String> getTestParams() {
        return testParams;
    }

    public static class Builder {
        private final AdFormat adFormat;
        private Context context;
        private String placementId;
        private AdSize adSize;
        private AdSize adaptiveBannerSize;
        private Map<String, String> customParams = new HashMap<>();
        private Map<String, String> testParams = new HashMap<>();

        public Builder(AdFormat adFormat) {
            this.adFormat = adFormat;
        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setPlacement(String placementId) {
            this.placementId = placementId;
            return this;
        }

        public Builder setAdSize(AdSize adSize) {
            this.adSize = adSize;
            return this;
        }

        public Builder setAdaptiveBannerSize(AdSize size) {
            this.adaptiveBannerSize = size;
            return this;
        }

        public Builder setCustomParams(Map<String, String> params) {
            this.customParams = params != null ? params : new HashMap<>();
            return this;
        }

        public Builder setTestParams(Map<String, String> params) {
            this.testParams = params != null ? params : new HashMap<>();
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
