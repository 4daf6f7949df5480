/*
 * Reports whether a remote switch is on by asking the shared RemoteSwitch instance.
 */
package app.gate;

import android.content.Context;

import androidx.annotation.NonNull;

import remoteconfig.RemoteSwitch;

public class FeatureGate {

    public static boolean isEnabled(@NonNull Context context) {
        return RemoteSwitch.getInstance().isOn(context);
    }


}
