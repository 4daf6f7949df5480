package ads.callback;

import androidx.annotation.NonNull;

/** Told the device id once it is known. */
public interface DeviceIdListener {
    void onDeviceId(@NonNull String deviceId);
}
