package com.selravel.deskwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.selravel.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/** N11: a placed daily-verse widget shows the verse prompt, opens the app, and refreshes by alarm. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NewDailyVerseAppWidgetProviderTest.ProviderUpdates.class)
public class NewDailyVerseAppWidgetProviderTest {
    /** Robolectric's widget manager, plus the update by provider that the app uses. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdates extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void placedWidgetShowsPromptOpensAppAndSchedulesRefresh() throws Exception {
        // the system enables the provider when its first widget is placed
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED)
                .setClass(app, NewDailyVerseAppWidgetProvider.class));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        assertEquals("user-time and default refresh alarms", 2, alarms.getScheduledAlarms().size());
        assertEquals(NewDailyVerseAppWidgetProvider.class.getName(), shadowOf(alarms.getNextScheduledAlarm().operation)
                .getSavedIntent().getComponent().getClassName());

        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int id = widgets.createWidget(NewDailyVerseAppWidgetProvider.class, LayoutIds.new_verse_app_weidget);
        View view = null;
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            view = widgets.getViewFor(id);
            if (view != null && ((TextView) view.findViewById(ResourceIds.title)).getText().length() > 0) break;
            Thread.sleep(25);
        }
        assertNotNull(view);
        assertTrue(((TextView) view.findViewById(ResourceIds.title)).getText().length() > 0);
        assertTrue(((TextView) view.findViewById(ResourceIds.content)).getText().length() > 0);

        view.findViewById(ResourceIds.root).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull("a tap opens the app", started);
        assertEquals(SplashActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("widget", started.getStringExtra("from_where"));
    }
}
