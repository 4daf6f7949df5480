/*
 * Sends the verse and quiz reminder broadcasts to their receivers and checks each notification
 * they post. awaitNotification polls the shadow notification manager while draining the main
 * looper, because posting finishes after background work. tap inflates the contentView
 * RemoteViews, clicks its root and expects the splash screen. A before hook moves the install time
 * back, and each verse test first clears the stored shown-today date. The last test covers the
 * service that forwards a verse action to the verse service.
 */
package com.selravel.notification.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selravel.activity.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.resources.ResourceIds;
import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;

/** N3 and N4: the reminder broadcasts that the alarms send post a notification whose tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiversTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installedDaysAgo() {
        // no verse reminder on the day of install
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 10 * 24 * 3600_000L;
    }

    private Notification awaitNotification() throws InterruptedException {
        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Up to 200 rounds of an idle plus a 25 ms sleep, about five seconds, stopping as soon as
        // any notification is posted.
        for (int i = 0; i < 200 && notifications.getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // Exactly one notification is required, so a receiver that posts twice fails here.
        assertEquals(1, notifications.getAllNotifications().size());
        return notifications.getAllNotifications().get(0);
    }

    /** Taps the notification's own view and returns the activity intent it starts. */
    private Intent tap(Notification notification) {
        // apply inflates the RemoteViews into a real view, so a click on linear_parent sends the
        // PendingIntent set on it.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        view.findViewById(ResourceIds.linear_parent).performClick();
        // Idling lets the start from the sent PendingIntent be recorded on the application before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens the app", started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void dailyVerseAlarmPostsVerseNotificationThatOpensTheApp() throws Exception {
        // The stored shown-today date is cleared so a notification from an earlier test cannot
        // stop this one.
        PrefsHelper.remove("key_show_vod_float_date");
        Intent alarm = new Intent(app, VodNotificationReceiver.class)
                .setAction("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION");
        app.sendBroadcast(alarm);
        Notification notification = awaitNotification();
        Intent started = tap(notification);
        assertTrue(started.hasExtra("from_where"));
    }

    @Test
    public void streakDaysLeadTheMorningVerseTitle() throws Exception {
        PrefsHelper.remove("key_show_vod_float_date");
        app.sendBroadcast(new Intent(app, VodNotificationReceiver.class)
                .setAction("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION")
                .putExtra("push_slot", "morning").putExtra("streak_remind_0430_display_days", 3));
        View view = awaitNotification().contentView.apply(app, new FrameLayout(app));
        String title = ((TextView) view.findViewById(ResourceIds.tv_title)).getText().toString();
        // With 3 in the streak extra and a morning slot, the title is expected to begin with "Day
        // 3: ".
        assertTrue("the streak day leads the verse title: " + title, title.startsWith("Day 3: "));
    }

    @Test
    public void dailyVerseSwitchedOffPostsNothing() throws Exception {
        // the store outlives each test's application: start from no verse shown today
        PrefsHelper.remove("key_show_vod_float_date");
        // With the switch off, the receiver is expected to post nothing; finally turns it back on
        // so later tests start with it on.
        PrefsHelper.putBoolean("verse_notification", false);
        try {
            app.sendBroadcast(new Intent(app, VodNotificationReceiver.class)
                    .setAction("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION"));
            // There is nothing to poll for, so a fixed 300 ms wait and one idle give background
            // work time to post before the empty check.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                    .getAllNotifications().isEmpty());
        } finally {
            PrefsHelper.putBoolean("verse_notification", true);
        }
    }

    @Test
    public void quizReminderPostsQuizNotificationThatOpensTheQuiz() throws Exception {
        app.sendBroadcast(new Intent(app, QuizNotificationReceiver.class)
                .setAction("android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION"));
        Notification notification = awaitNotification();
        View view = notification.contentView.apply(app, new FrameLayout(app));
        // The first quiz content string is expected in the notification's text.
        assertEquals(app.getString(R.string.quiz_notification_content_1),
                ((TextView) view.findViewById(ResourceIds.tv_content)).getText().toString());
        assertEquals("from_quiz_notification", tap(notification).getStringExtra("from_where"));
    }

    @Test
    public void foregroundHopForwardsTheVersePushToTheVerseService() {
        Intent push = new Intent(app, EmptyService.class).setAction("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1");
        // startCommand(0, 1) passes flags 0 and start id 1, so onStartCommand runs once with the
        // push intent.
        EmptyService hop = Robolectric.buildService(EmptyService.class, push).create().startCommand(0, 1).get();
        Intent forwarded = shadowOf(hop).getNextStartedService();
        assertEquals(VodNotificationService.class.getName(), forwarded.getComponent().getClassName());
        // The action must reach the verse service unchanged.
        assertEquals("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1", forwarded.getAction());
    }
}
