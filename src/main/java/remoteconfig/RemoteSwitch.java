package remoteconfig;

import android.content.Context;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The consent-dialog switch of Remote Config ("gdpr_switch"). The value comes from the defaults
 * the app ships (or a fetched value); while Remote Config cannot be read the switch is on.
 */
public class RemoteSwitch {
    private static final String TAG = "RemoteSwitch";
    static final String KEY = "gdpr_switch";

    private static final RemoteSwitch INSTANCE = new RemoteSwitch();

    public static RemoteSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isOn(Context context) {
        try {
            if (FirebaseApp.getApps(context).isEmpty()) {
                FirebaseApp.initializeApp(context);
            }
            FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
            String value = config.getString(KEY);
            if (value == null || value.isEmpty()) {
                return true;
            }
            return config.getBoolean(KEY);
        } catch (Exception e) {
            Log.w(TAG, "remote config not available", e);
            return true;
        }
    }
}
