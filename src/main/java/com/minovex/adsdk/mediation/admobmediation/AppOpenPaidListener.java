/*
 * Turns app-open revenue events into a Bundle and reports them with notifyADAction through the
 * owning load callback's adapter, keyed by that callback's ad unit and request id. The serving
 * network is the mediation adapter class name from the ad's response info, falling back to "void",
 * and is passed through AdmobUtils.toSecondaryNetwork both for the report and for the debug log.
 */
package com.minovex.adsdk.mediation.admobmediation;

import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.adsdk.mediation.admob.AdmobUtils;

import java.util.Locale;

class AppOpenPaidListener implements OnPaidEventListener {
    final AppOpenLoadCallback owner;
    final AppOpenAd ad;

    AppOpenPaidListener(AppOpenLoadCallback owner, AppOpenAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        String adMediationNetwork = "void";
        if (ad.getResponseInfo() != null) {
            adMediationNetwork = ad.getResponseInfo().getMediationAdapterClassName();
        }
        Bundle params = new Bundle();
        // The value stays in micros and is stored as a double, so getValueMicros() of 250000
        // becomes 250000.0, which is 0.25 in the currency stored under the next key.
        params.putDouble("ad_value", adValue.getValueMicros());
        params.putString("currency", adValue.getCurrencyCode());
        params.putInt("precision", adValue.getPrecisionType());
        params.putString("secondary_network", AdmobUtils.toSecondaryNetwork(adMediationNetwork));
        owner.adapter.notifyADAction(1, owner.adUnitId, owner.adapter.getAdRequestId(owner.request), params);
        if (AdLog.isDebug()) {
            // Formatted with the default locale and written only when AdLog debug output is on.
            AdLog.error("ADSDK_Adapter.Admob",   String.format(Locale.getDefault(),
                    "Paid appOpen event of value %d in currency %s of precision %s%n from ad network %s.",
                    adValue.getValueMicros(),
                    adValue.getCurrencyCode(),
                    adValue.getPrecisionType(),
                    AdmobUtils.toSecondaryNetwork(adMediationNetwork)));
        }
    }
}
