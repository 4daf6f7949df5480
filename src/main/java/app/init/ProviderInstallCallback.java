/*
 * Both listener callbacks only write a fixed message at error level under the same tag; install
 * success or failure has no other effect here.
 */
package app.init;

import android.content.Intent;

import com.google.android.gms.security.ProviderInstaller;

import logging2.Logger2;

class ProviderInstallCallback implements ProviderInstaller.ProviderInstallListener {
    @Override
    public void onProviderInstalled() {
        Logger2.error("KJV_SDK_INIT", "onProviderInstalled: installed");
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        Logger2.error("KJV_SDK_INIT", "onProviderInstalled: installed failed");
    }
}
