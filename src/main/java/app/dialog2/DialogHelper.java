package app.dialog2;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app's prompts may reach the user outside the app: true while its notifications are
 * allowed.
 */
public final class DialogHelper {

    private DialogHelper() {
    }

    public static boolean isPermitted(Context context) {
        return context != null && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
