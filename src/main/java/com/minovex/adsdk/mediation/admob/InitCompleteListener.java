/*
 * Receives the Google Mobile Ads initialization result and calls onSuccess on the InitRunnable's
 * InitListener, whatever the per-adapter statuses contain. A null listener is skipped.
 */
package com.minovex.adsdk.mediation.admob;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.minovex.adsdk.common.util.AdLog;

class InitCompleteListener implements OnInitializationCompleteListener {

    final InitRunnable initRunnable;

    InitCompleteListener(InitRunnable initRunnable) {
        this.initRunnable = initRunnable;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AdLog.i("ADSDK_Adapter.Admob", "onInitializationComplete initializationStatus =" + initializationStatus);
        if (initRunnable.callback != null) {
            initRunnable.callback.onSuccess();
        }
    }
}
