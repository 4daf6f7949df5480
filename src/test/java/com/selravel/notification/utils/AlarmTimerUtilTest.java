/*
 * Schedules one receiver alarm a minute ahead through AlarmTimerUtil and reads it back from the
 * shadow alarm manager. It expects the same trigger time, and a pending intent whose saved intent
 * carries the action and the slot extra.
 */
package com.selravel.notification.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/** Job N1: a reminder time becomes an exact wake-up alarm that carries its action and extras. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmTimerUtilTest {
    /**
     * An empty receiver that only gives the alarm a target class; nothing runs it in this test.
     */
    public static class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    @Test
    public void receiverAlarmIsScheduledExactlyWithItsExtras() {
        Context context = RuntimeEnvironment.getApplication();
        // 60,000 ms puts the trigger one minute ahead, so the alarm is in the future.
        long at = System.currentTimeMillis() + 60_000;
        AlarmTimerUtil.setReceiverAlarmTimer(context, Receiver.class, 7, at, "daily_verse",
                Collections.<String, Serializable>singletonMap("slot", "morning"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Only one alarm is set in this test, so the next scheduled alarm is the one just made.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(at, alarm.getTriggerAtMs());
        // getSavedIntent reads the intent stored in the PendingIntent, so its action and extras
        // can be checked without firing it.
        Intent sent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("daily_verse", sent.getAction());
        assertEquals("morning", sent.getStringExtra("slot"));
    }
}
