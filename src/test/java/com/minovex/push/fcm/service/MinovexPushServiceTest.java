/*
 * Delivers a data-only push message straight to MinovexPushService.onMessageReceived and checks
 * three things: exactly one notification is posted, its custom layout shows the message's content,
 * and tapping that layout starts SplashActivity. The test first pins the default time zone so the
 * local hour is 8, backdates the install and starts the push SDK. It then polls the main looper
 * until the notification appears.
 */
package com.minovex.push.fcm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.selravel.activity.SplashActivity;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import app.init.PushHelper;
import app.resources.ResourceIds;

/** N3: a push message that the push service receives is shown as a notification whose tap opens the app. */
@RunWith(RobolectricTestRunner.class)
public class MinovexPushServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushMessageShowsItsNotificationThatOpensTheApp() throws Exception {
        // the push shows as the morning verse notification: it is 8 o'clock in the test's time zone
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Hours to add to UTC to reach 8 o'clock, normalised into 0..23 because Java's % can be
        // negative. At 20:00 UTC it is (8 - 20) % 24 = -12, then +24 = 12, then % 24 = 12. At
        // 09:00 UTC it is (-1 + 24) % 24 = 23.
        int offset = ((8 - utcHour) % 24 + 24) % 24;
        // Offsets above 12 are written as the matching westward offset, so 23 becomes GMT-1, which
        // at 09:00 UTC is also 8 o'clock.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset > 12 ? "-" + (24 - offset) : "+" + offset)));
        try {
            showsAndOpens();
        } finally {
            // Restores the zone even when a check fails, so later tests in the same JVM see the
            // original default.
            TimeZone.setDefault(zone);
        }
    }

    private void showsAndOpens() throws Exception {
        // Backdates the first install by 10 * 24 * 3600_000 = 864,000,000 ms, ten days, before the
        // push SDK is initialised.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime =
                System.currentTimeMillis() - 10 * 24 * 3600_000L;
        PushHelper.initPushSdk(app);
        Bundle data = new Bundle();
        data.putString("google.message_id", "m1");
        data.putString("push_id", "p1");
        data.putString("title", "Verse of the day");
        data.putString("content", "The Lord is my shepherd");
        MinovexPushService service = Robolectric.buildService(MinovexPushService.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));

        ShadowNotificationManager notifications =
                shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        // Waits at most 200 rounds of idling plus 25 ms, about five seconds, and stops as soon as
        // any notification exists.
        for (int i = 0; i < 200 && notifications.getAllNotifications().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, notifications.getAllNotifications().size());
        Notification notification = notifications.getAllNotifications().get(0);
        // Inflates the notification's RemoteViews into a real view tree, so its text can be read
        // and its click intents fired.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("The Lord is my shepherd",
                ((TextView) view.findViewById(ResourceIds.tv_content)).getText().toString());
        view.findViewById(ResourceIds.linear_parent).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("the tap opens the app", started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
    }
}
