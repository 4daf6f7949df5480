/*
 * Schedules the quiz reminder, polls up to 200 × 25 ms for the shadow alarm manager to hold an
 * alarm, and takes the intent saved in its PendingIntent. It checks that the intent targets
 * PushAlarmReceiver, then broadcasts it as the system would. Finally it idles the main looper
 * until a notification appears and requires exactly one.
 */
package push.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

import app.notification.QuizReminder;

/** N4 and N12: a reminder's alarm, delivered by the system to the alarm receiver, posts the reminder. */
@RunWith(RobolectricTestRunner.class)
public class PushAlarmReceiverTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firedQuizAlarmPostsTheQuizReminder() throws Exception {
        QuizReminder.getInstance().setTime(9, 0);
        QuizReminder.getInstance().scheduleReminder(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        for (int i = 0; i < 200 && alarms.getScheduledAlarms().isEmpty(); i++) Thread.sleep(25);
        // operation is the alarm's PendingIntent. Its saved intent is what the system would
        // deliver when the alarm fires.
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        assertEquals(PushAlarmReceiver.class.getName(), fired.getComponent().getClassName());

        app.sendBroadcast(fired);
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Each pass runs the work posted to the main looper, then sleeps so work on other threads
        // can finish.
        for (int i = 0; i < 200 && notifications.getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, notifications.getAllNotifications().size());
    }
}
