/*
 * Keeps one uuid per process in a lazily created singleton and persists it to LocalPrefs under
 * "adsdk_uuid". getUuid prefers the in-memory value and otherwise reads the stored one with "" as
 * the default. setUuid ignores empty input and writes to both places.
 */
package ads.core;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppLogger;

public class AdUuidHolder {
    private String uuid;

    /**
     * The JVM initializes this nested class on the first getInstance call, which creates the
     * single instance without explicit locking.
     */
    private static class UuidHolder {
        private static final AdUuidHolder instance = new AdUuidHolder();

        static AdUuidHolder getInstance() {
            return instance;
        }
    }

    public static AdUuidHolder getInstance() {
        return UuidHolder.getInstance();
    }

    public String getUuid(Context context) {
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        return LocalPrefs.getInstance(context).getString("adsdk_uuid", "");
    }

    public void setUuid(Context context, String newUuid) {
        if (TextUtils.isEmpty(newUuid)) {
            AppLogger.logMessage("ADSDK_AdUuid", "uuid is empty");
            return;
        }
        uuid = newUuid;
        LocalPrefs.getInstance(context).putString("adsdk_uuid", uuid);
    }

    private AdUuidHolder() {
    }
}
