/*
 * Uses the shadow alarm manager to count the alarms the verse reminder singleton schedules. Adding
 * the reminder must leave twenty and removing it none. Adding it twice with different times must
 * still leave twenty, so a second add replaces the first set instead of stacking on it.
 */
package com.selravel.notification.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** N1 on the older verse reminder: turning it off cancels the alarms that turning it on set. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VodReminderManagerTest {

    @Test
    public void removeReminderCancelsTheScheduledAlarms() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        VodReminderManager.getInstance().addReminder(context, "setting");
        assertEquals(20, alarms.getScheduledAlarms().size()); // ten days, a service and a receiver alarm each

        VodReminderManager.getInstance().removeReminder(context, "setting");
        assertEquals(0, alarms.getScheduledAlarms().size());
    }

    @Test
    public void addingTheReminderAgainReplacesItsAlarms() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        VodReminderManager reminder = VodReminderManager.getInstance();
        // The time changes between the two adds so each call schedules different trigger times; a
        // count above 20 would mean the first set was kept.
        reminder.updateReminderTime(7, 30);
        reminder.addReminder(context, "setting");
        reminder.updateReminderTime(9, 0); // the user picks another time
        reminder.addReminder(context, "setting");
        assertEquals(20, alarms.getScheduledAlarms().size());
    }
}
