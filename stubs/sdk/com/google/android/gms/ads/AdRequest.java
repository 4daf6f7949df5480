// A stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), in place of the served play-services-ads, not the real library.
package com.google.android.gms.ads;

import android.os.Bundle;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** An ad request: the test devices it names, its request agent, ad string and networks' extras. */
public class AdRequest {
    final List<String> testDevices;
    final String requestAgent;
    final String adString;
    final Map<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras;

    /**
     * Keeps only the test devices: the request agent and ad string are null and the network extras
     * empty, whereas a request built by the SDK's own builders keeps everything the builder was
     * given.
     */
    protected AdRequest(List<String> testDevices) {
        this(testDevices, null, null, new HashMap<>());
    }

    AdRequest(List<String> testDevices, String requestAgent, String adString,
            Map<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras) {
        this.testDevices = testDevices;
        this.requestAgent = requestAgent;
        this.adString = adString;
        this.networkExtras = networkExtras;
    }

    public static class Builder {
        protected final List<String> testDevices = new ArrayList<>();
        private final Map<Class<? extends MediationExtrasReceiver>, Bundle> networkExtras = new HashMap<>();
        private String requestAgent;
        private String adString;

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder setRequestAgent(String requestAgent) {
            this.requestAgent = requestAgent;
            return this;
        }

        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<? extends MediationExtrasReceiver> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices), requestAgent, adString, new HashMap<>(networkExtras));
        }
    }
}
