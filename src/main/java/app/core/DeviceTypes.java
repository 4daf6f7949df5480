package app.core;

import android.content.Context;
import android.content.res.Configuration;

/** The kind of device the app runs on. */
public final class DeviceTypes {

    private DeviceTypes() {
    }

    /** A tablet has a smallest screen width of at least 600dp. */
    public static boolean isTablet(Context context) {
        if (context == null) return false;
        Configuration config = context.getResources().getConfiguration();
        return config.smallestScreenWidthDp >= 600;
    }
}
