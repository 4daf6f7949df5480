// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** An ad request: the test devices it names. */
public class AdRequest {
    final List<String> testDevices;

    protected AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    public static class Builder {
        protected final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices));
        }
    }
}
