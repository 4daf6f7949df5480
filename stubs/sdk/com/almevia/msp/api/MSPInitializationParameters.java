// A stand-in for the MSP mediation SDK (com.almevia.msp), not the real library.
package com.almevia.msp.api;

import java.util.Map;

/** What the app starts the SDK with: its ids, hosts, privacy answers and test mode. */
public interface MSPInitializationParameters {
    int getAppId();

    int getOrgId();

    String getPrebidAPIKey();

    String getPrebidHostUrl();

    String getMesHostUrl();

    String getNovaServerApiHost();

    Map<String, Object> getParameters();

    boolean isDoNotSell();

    boolean isAgeRestrictedUser();

    boolean hasUserConsent();

    boolean isInTestMode();

    String getConsentString();

    /** The SDK's default hosts, for implementations that keep them. */
    final class DefaultImpls {
        private DefaultImpls() {
        }

        public static String getMesHostUrl(MSPInitializationParameters params) {
            return "https://mes.msp.example";
        }

        public static String getNovaServerApiHost(MSPInitializationParameters params) {
            return "https://nova.msp.example";
        }
    }
}
