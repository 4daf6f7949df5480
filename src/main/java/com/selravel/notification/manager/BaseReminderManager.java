package com.selravel.notification.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.socks.library.KLog;

public abstract class BaseReminderManager {

    /**
     * Cancels only an alarm whose broadcast PendingIntent has this requestCode and an equal
     * Intent: same action, categories, component and data.
     */
    static void doRemoveReminder(Context context, String action, String category,
                               int requestCode) {
        Intent cancelIntent = new Intent(action);
        cancelIntent.addCategory(category);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, requestCode, cancelIntent, PendingIntent
                .FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // getSystemService may return null; cancelling is then skipped.
        if (am != null) {
            am.cancel(alarmIntent);
        }
        KLog.d("ReminderManager", "cancel reminder " + action);
    }
}
