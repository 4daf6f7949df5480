package remind;

import android.content.Context;

import app.notification.BaseReminder;

/** Keeps the daily reminders scheduled: both calls reschedule every reminder in the background. */
public final class ReminderHelper {

    private ReminderHelper() {
    }

    public static void checkReminder(Context context) {
        BaseReminder.rescheduleAllAsync();
    }

    public static void refresh() {
        BaseReminder.rescheduleAllAsync();
    }
}
