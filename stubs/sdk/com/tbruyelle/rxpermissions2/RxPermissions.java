// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), a runtime-permission helper that no
// registry serves here: not the real library. Only the members the app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import io.reactivex.Observable;

/**
 * request emits whether all the permissions are granted. Missing ones are asked for from the
 * activity; the emitted answer is the state at the time of the call, so a caller that needs the
 * user's answer asks again.
 */
public class RxPermissions {
    private static final int REQUEST_CODE = 42;
    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> {
            boolean granted = true;
            for (String permission : permissions) {
                granted &= isGranted(permission);
            }
            if (!granted) {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            }
            return granted;
        });
    }
}
