package intents;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Makes the PendingIntents that deliver broadcasts (alarms, notification and widget buttons).
 */
public final class PendingIntentHelper {

    private PendingIntentHelper() {
    }

    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }
}
