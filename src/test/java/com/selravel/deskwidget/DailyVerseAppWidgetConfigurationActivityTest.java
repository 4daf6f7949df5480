package com.selravel.deskwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.resources.ResourceIds;

/** N11 (configuration): the widget's settings screen saves transparency and text size for its widget. */
@RunWith(RobolectricTestRunner.class)
public class DailyVerseAppWidgetConfigurationActivityTest {

    @Test
    public void savesChosenLookForTheWidget() {
        // placing the widget: the launcher starts the screen that answers APPWIDGET_CONFIGURE
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 7);
        assertEquals(DailyVerseAppWidgetConfigurationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)
                        .get(0).activityInfo.name);
        ActivityController<DailyVerseAppWidgetConfigurationActivity> controller =
                Robolectric.buildActivity(DailyVerseAppWidgetConfigurationActivity.class, intent).setup();
        DailyVerseAppWidgetConfigurationActivity activity = controller.get();
        activity.findViewById(ResourceIds.cTransparentBackground).performClick();
        ((SeekBar) activity.findViewById(ResourceIds.sbTransparent)).setProgress(4);
        ((SeekBar) activity.findViewById(ResourceIds.sbTextSize)).setProgress(10);
        assertEquals("20%", ((TextView) activity.findViewById(ResourceIds.tTransparent)).getText().toString());
        assertEquals("18", ((TextView) activity.findViewById(ResourceIds.tTextSize)).getText().toString());
        activity.findViewById(ResourceIds.bOk).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        WidgetConfigStore.WidgetConfig saved = WidgetConfigStore.load(7);
        assertTrue(saved.transparent);
        assertEquals(204, saved.alpha);
        assertEquals(18f, saved.fontSize, 0f);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(7, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());
    }
}
