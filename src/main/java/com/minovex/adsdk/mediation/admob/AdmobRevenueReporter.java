package com.minovex.adsdk.mediation.admob;

import android.os.Bundle;

import com.minovex.adsdk.common.AdTracker;

/**
 * Reports the AdMob adapter's paid events to the bound tracker as action 1 with the value in
 * micros, the currency, the precision and the network that paid.
 */
final class AdmobRevenueReporter {

    private static final AdmobRevenueReporter INSTANCE = new AdmobRevenueReporter();

    private AdTracker tracker;

    private AdmobRevenueReporter() {
    }

    static AdmobRevenueReporter getInstance() {
        return INSTANCE;
    }

    void setTracker(AdTracker tracker) {
        this.tracker = tracker;
    }

    /** The network is the paying mediation adapter's class name ("void" when there is none). */
    void reportPaidEvent(String adUnitId, long valueMicros, String currency, int precision, String adapter) {
        if (tracker == null) {
            return;
        }
        Bundle params = new Bundle();
        params.putDouble("ad_value", valueMicros);
        params.putString("currency", currency);
        params.putInt("precision", precision);
        params.putString("secondary_network", adapter == null || adapter.isEmpty() ? "void" : adapter);
        tracker.notifyADAction(1, adUnitId, null, params);
    }
}
