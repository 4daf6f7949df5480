/*
 * A Runnable that TaskRunner executes from AdmobAdapter.init. It starts MobileAds.initialize with
 * the stored Application, and its completion listener reads this runnable's callback back.
 */
package com.minovex.adsdk.mediation.admob;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.minovex.adsdk.common.InitListener;

class InitRunnable implements Runnable {

    final Application application;
    final InitListener callback;

    InitRunnable(AdmobAdapter admobAdapter, Application application,
                 InitListener callback) {
        this.application = application;
        this.callback = callback;
    }

    @Override
    public void run() {
        MobileAds.initialize(application, new InitCompleteListener(this));
    }
}
