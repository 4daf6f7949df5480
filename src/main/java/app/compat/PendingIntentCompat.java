package app.compat;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * PendingIntent lookups whose flags the caller has already made fit for the running Android
 * version (see compat.PendingIntentFlags).
 */
public final class PendingIntentCompat {

    private PendingIntentCompat() {
    }

    public static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }
}
