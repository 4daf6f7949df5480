/*
 * Turns native-ad revenue events into a Bundle and reports them with notifyADAction through the
 * owning load listener's adapter, keyed by that listener's ad unit and request id. The serving
 * network is the mediation adapter class name from the ad's response info, falling back to "void",
 * and is passed through AdmobUtils.toSecondaryNetwork both for the report and for the debug log.
 */
package com.minovex.adsdk.mediation.admobmediation;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.minovex.adsdk.common.util.AdLog;
import com.minovex.adsdk.mediation.admob.AdmobUtils;

class NativePaidListener implements OnPaidEventListener {
    final NativeLoadListener owner;
    final NativeAd ad;

    NativePaidListener(NativeLoadListener owner, NativeAd ad) {
        this.owner = owner;
        this.ad = ad;
    }

    /**
     * The lint suppression covers the String.format call below, which formats with the default
     * locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public void onPaidEvent(AdValue adValue) {
        String adMediationNetwork = "void";
        if (ad.getResponseInfo() != null) {
            adMediationNetwork = ad.getResponseInfo().getMediationAdapterClassName();
        }
        Bundle params = new Bundle();
        // The value stays in micros and is stored as a double: getValueMicros() of 1200 becomes
        // 1200.0, which is 0.0012 in the currency stored under the next key.
        params.putDouble("ad_value", adValue.getValueMicros());
        params.putString("currency", adValue.getCurrencyCode());
        params.putInt("precision", adValue.getPrecisionType());
        params.putString("secondary_network", AdmobUtils.toSecondaryNetwork(adMediationNetwork));
        owner.adapter.notifyADAction(1, owner.adUnitId, owner.adapter.getAdRequestId(owner.request), params);
        if (AdLog.isDebug()) {
            AdLog.error("ADSDK_Adapter.Admob",String.format("Paid native event of value %d in currency %s of precision %s%n from ad network %s.",
                    adValue.getValueMicros(),
                    adValue.getCurrencyCode(),
                    adValue.getPrecisionType(),
                    AdmobUtils.toSecondaryNetwork(adMediationNetwork)));
        }
    }
}
