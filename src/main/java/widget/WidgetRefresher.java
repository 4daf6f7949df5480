package widget;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import logging2.Logger2;

/**
 * Whether the app may show notifications (the user's notification permission / setting for the
 * app): notification senders check it before posting, and screens that asked for the permission
 * hand the answer back here.
 */
public final class WidgetRefresher {

    private static final String TAG = "WidgetRefresher";

    private WidgetRefresher() {
    }

    /** True when the user allows this app's notifications. */
    public static boolean isNotificationEnabled(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean hasNotificationPermission(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean isPermissionGranted(Context context) {
        return isNotificationEnabled(context);
    }

    public static boolean isNotificationGuideEnabled(Context context) {
        return isNotificationEnabled(context);
    }

    /** True when a scheduled notification can be shown, so it is worth scheduling. */
    public static boolean needsRefresh(Context context) {
        return isNotificationEnabled(context);
    }

    /** The answer to a notification permission request: logged with the state it left. */
    public static void handleResult(Activity activity, int requestCode) {
        Logger2.info(TAG, "permission result " + requestCode + ", notifications enabled: " + isNotificationEnabled(activity));
    }
}
