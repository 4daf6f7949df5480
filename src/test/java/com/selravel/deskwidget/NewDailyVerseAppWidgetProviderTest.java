/*
 * Robolectric test that follows a daily-verse widget through its lifecycle. An ENABLED broadcast
 * to the provider schedules its alarms, and creating a widget id makes the provider draw the title
 * and the prompt. Firing the next scheduled alarm redraws them, and clicking the widget's root
 * launches the splash activity tagged as coming from the widget. awaitPrompt is the shared wait:
 * it polls the inflated view until both text views are non-empty, idling the main looper between
 * sleeps because the verse loads off the main thread.
 */
package com.selravel.deskwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.selravel.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/** N11: a placed daily-verse widget shows the verse prompt, refreshes by its alarm, and opens the app. */
@RunWith(RobolectricTestRunner.class)
public class NewDailyVerseAppWidgetProviderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void placedWidgetShowsPromptRefreshesByAlarmAndOpensApp() throws Exception {
        // the system enables the provider when its first widget is placed
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED)
                .setClass(app, NewDailyVerseAppWidgetProvider.class));
        // The broadcast is delivered through the main looper, so the looper must be idled before
        // the alarm count is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals("user-time and default refresh alarms", 2, alarms.getScheduledAlarms().size());

        // placing it sends ACTION_APPWIDGET_UPDATE for its id to the provider
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NewDailyVerseAppWidgetProvider.class, LayoutIds.new_verse_app_weidget);
        // The test keeps polling this one inflated view after each update, so the provider's later
        // redraws must reach this same view for the waits to succeed.
        View view = widgets.getViewFor(id);
        awaitPrompt(view);

        TextView title = view.findViewById(ResourceIds.title);
        TextView content = view.findViewById(ResourceIds.content);
        // Blanking both texts lets the second awaitPrompt tell a fresh redraw from the one already
        // shown; without it, the check would pass at once.
        title.setText("");
        content.setText("");
        // Sending the earliest alarm's PendingIntent by hand triggers the same refresh the alarm
        // would.
        alarms.getNextScheduledAlarm().operation.send();
        awaitPrompt(view);

        view.findViewById(ResourceIds.root).performClick();
        // The tap goes through the root's click PendingIntent; idling lets the resulting activity
        // start be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("a tap opens the app", started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("widget", started.getStringExtra("from_where"));
    }

    /** The widget is drawn after today's verse loads off the main thread. */
    private static void awaitPrompt(View view) throws InterruptedException {
        TextView title = view.findViewById(ResourceIds.title);
        TextView content = view.findViewById(ResourceIds.content);
        // Loops at most 200 times with 25 ms sleeps, about 5 s, and stops as soon as both texts
        // are non-empty; the asserts below fail if time runs out.
        for (int i = 0; i < 200 && (title.getText().length() == 0 || content.getText().length() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the title shows", title.getText().length() > 0);
        assertTrue("the prompt shows", content.getText().length() > 0);
    }
}
