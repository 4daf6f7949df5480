/*
 * Taps the plan reminder's status icon, picks 21:30 in its time dialog, then checks the stored
 * value, the scheduled alarm and the row text. The alarm may appear only after queued work runs,
 * so a helper polls the AlarmManager shadow.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;
import push.manager.PushAlarmReceiver;

/** N1 from the settings screen: a reminder time picked in its dialog becomes an alarm. */
@RunWith(RobolectricTestRunner.class)
public class SettingRemindersTest {

    /**
     * Polls up to 200 rounds, idling the main looper and sleeping 25 ms of real time between them,
     * about 5 seconds in all. An alarm matches on local hour and minute only, so its date is
     * ignored, and null means none matched.
     */
    private static ShadowAlarmManager.ScheduledAlarm awaitAlarm(SettingActivity activity, int hour, int minute)
            throws InterruptedException {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) activity.getApplicationContext().getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.getTriggerAtMs());
                if (at.get(Calendar.HOUR_OF_DAY) == hour && at.get(Calendar.MINUTE) == minute) return alarm;
            }
            Thread.sleep(25);
        }
        return null;
    }

    @Test
    public void planReminderTimePickedInTheDialogSetsItsAlarm() throws Exception {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(R.id.planPushView).findViewById(R.id.pushStatusIv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.planPushView).findViewById(R.id.resultTv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TimeWheelLayout wheels = dialog.findViewById(R.id.timeLayout);
        wheels.getHourWheelView().setCurrentNumber(21);
        wheels.getMinuteWheelView().setCurrentNumber(30);
        dialog.findViewById(R.id.closeTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The time is kept as hours and minutes with no separator: 21:30 becomes 2130.
        assertEquals("2130", PrefsHelper.getString("key_plan_reminder_time"));
        ShadowAlarmManager.ScheduledAlarm alarm = awaitAlarm(activity, 21, 30);
        assertNotNull("an alarm at 21:30", alarm);
        // The alarm's PendingIntent must target PushAlarmReceiver, read through its shadow's saved
        // intent.
        assertEquals(PushAlarmReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        // The row shows the same time with a colon.
        assertEquals("21:30", ((TextView) activity.findViewById(R.id.planPushView).findViewById(R.id.resultTv))
                .getText().toString());
    }
}
