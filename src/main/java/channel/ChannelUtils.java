package channel;

import android.content.Context;

import core.SdkContext;

/** The store channel the app was installed from. */
public final class ChannelUtils {

    private static final String SAMSUNG_STORE = "com.sec.android.app.samsungapps";

    private ChannelUtils() {
    }

    /** True when the Samsung Galaxy Store installed the app. */
    public static boolean isSamsungChannel() {
        Context context = SdkContext.getInstance().getContext();
        if (context == null) {
            return false;
        }
        try {
            return SAMSUNG_STORE.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
        } catch (Exception e) {
            return false;
        }
    }
}
