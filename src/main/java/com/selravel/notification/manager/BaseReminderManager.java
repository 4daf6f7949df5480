package com.selravel.notification.manager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.socks.library.KLog;

public abstract class BaseReminderManager {

    /**
     * Cancels only an alarm that AlarmTimerUtil set for cls: a service or broadcast PendingIntent,
     * as cls is a service or a receiver, with this requestCode and an equal Intent: same action,
     * categories, component and data.
     */
    static void doRemoveReminder(Context context, Class<?> cls, String action, String category,
                               int requestCode) {
        Intent cancelIntent = new Intent(context, cls);
        cancelIntent.setAction(action);
        cancelIntent.addCategory(category);
        PendingIntent alarmIntent = Service.class.isAssignableFrom(cls)
                ? PendingIntent.getService(context, requestCode, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getBroadcast(context, requestCode, cancelIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // getSystemService may return null; cancelling is then skipped.
        if (am != null) {
            am.cancel(alarmIntent);
        }
        KLog.d("ReminderManager", "cancel reminder " + action);
    }
}
