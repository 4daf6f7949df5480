package ads.core;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * The device's Google advertising id, read once through Play services and then kept. The lookup
 * does not work on the main thread; there, and when the id is not available, it gives "".
 */
public class AdvertisingIdProvider {

    private static final AdvertisingIdProvider INSTANCE = new AdvertisingIdProvider();

    private volatile String advertisingId;

    public static AdvertisingIdProvider getInstance() {
        return INSTANCE;
    }

    public String getAdvertisingId(Context context) {
        if (TextUtils.isEmpty(advertisingId)) {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (info != null && !info.isLimitAdTrackingEnabled()) {
                    advertisingId = info.getId();
                }
            } catch (Throwable e) {
                // not available (main thread, no Play services): no id
            }
        }
        return advertisingId == null ? "" : advertisingId;
    }

    public String getGaid(Context context) {
        return getAdvertisingId(context);
    }
}
