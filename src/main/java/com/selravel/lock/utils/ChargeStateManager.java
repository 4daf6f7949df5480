/*
 * Reads the battery on every call from the sticky battery-changed broadcast. Passing a null
 * receiver returns that last broadcast without registering a listener, so there is nothing to
 * unregister.
 */
package com.selravel.lock.utils;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.selravel.base.App;

/** The battery state that the charging and lock screens show, read from the system's last battery broadcast. */
public class ChargeStateManager {
    private static final ChargeStateManager instance = new ChargeStateManager();

    public static ChargeStateManager getInstance() {
        return instance;
    }

    private Intent batteryStatus() {
        return App.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** Percent charged, 0 when unknown. */
    public int getBatteryLevel() {
        Intent status = batteryStatus();
        if (status == null) {
            return 0;
        }
        int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the raw level to a percent with integer division, so level 3 of scale 4 gives 75;
        // a non-positive scale gives 0.
        return scale > 0 ? level * 100 / scale : 0;
    }

    public boolean isCharging() {
        Intent status = batteryStatus();
        // Any non-zero plugged source counts, so a full battery on power still reads as charging.
        return status != null && status.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }
}
