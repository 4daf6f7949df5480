package com.selravel.bean.vodmanage;

import app.notification.BaseReminder;

/** Start-up of the daily reminders: every reminder is scheduled again, in the background. */
public final class ReminderScheduler {

    private ReminderScheduler() {
    }

    public static void initialize() {
        BaseReminder.rescheduleAllAsync();
    }
}
