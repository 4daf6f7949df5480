/*
 * Robolectric test that drives the widget's configuration screen the way a launcher does. It
 * creates a widget id through the shadow AppWidgetManager, checks that the APPWIDGET_CONFIGURE
 * intent resolves to the configuration activity, changes the background, transparency and text
 * size controls, and confirms with OK. It then checks that the activity's result carries RESULT_OK
 * with the same id. Last, it polls the shadow's inflated widget view until the provider's redraw
 * applies the chosen text size and background alpha.
 */
package com.selravel.deskwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAppWidgetManager;

import app.resources.LayoutIds;
import app.resources.ResourceIds;

/** N11 (configuration): the settings chosen on the widget's screen give the placed widget its look. */
@RunWith(RobolectricTestRunner.class)
public class DailyVerseAppWidgetConfigurationActivityTest {

    @Test
    public void placedWidgetTakesChosenLook() throws Exception {
        // placing the widget: the launcher starts the screen that answers APPWIDGET_CONFIGURE
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        // The id returned here is the one the configure intent carries, and the result intent must
        // echo it back.
        int id = widgets.createWidget(NewDailyVerseAppWidgetProvider.class, LayoutIds.new_verse_app_weidget);
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // Resolving through the package manager checks that the manifest routes this action to the
        // configuration activity; get(0) throws if no activity answers it.
        assertEquals(DailyVerseAppWidgetConfigurationActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0)
                        .get(0).activityInfo.name);
        ActivityController<DailyVerseAppWidgetConfigurationActivity> controller =
                Robolectric.buildActivity(DailyVerseAppWidgetConfigurationActivity.class, intent).setup();
        DailyVerseAppWidgetConfigurationActivity activity = controller.get();
        // The click and the setProgress calls run their listeners synchronously, so the labels
        // below can be read without idling the looper.
        activity.findViewById(ResourceIds.cTransparentBackground).performClick();
        ((SeekBar) activity.findViewById(ResourceIds.sbTransparent)).setProgress(4);
        ((SeekBar) activity.findViewById(ResourceIds.sbTextSize)).setProgress(10);
        // These asserts pin the two seek bars' mapping for these inputs: transparency progress 4
        // reads as 20%, and text size progress 10 reads as 18.
        assertEquals("20%", ((TextView) activity.findViewById(ResourceIds.tTransparent)).getText().toString());
        assertEquals("18", ((TextView) activity.findViewById(ResourceIds.tTextSize)).getText().toString());
        activity.findViewById(ResourceIds.bOk).performClick();
        // Idling the main looper lets any work posted by the OK click run before the result code
        // and finishing state are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(id, shadowOf(activity).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(activity.isFinishing());

        // the placed widget is redrawn, after today's verse loads off the main thread, in the chosen look
        View view = widgets.getViewFor(id);
        TextView content = view.findViewById(ResourceIds.content);
        float sp = view.getResources().getDisplayMetrics().scaledDensity;
        // getTextSize returns pixels, so the expected 18 sp is multiplied by scaledDensity. The
        // loop waits at most 200 rounds of 25 ms, about 5 s, idling the main looper each time so
        // the background load's redraw can land, and it stops early once the size matches.
        for (int i = 0; i < 200 && content.getTextSize() != 18 * sp; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A zero delta demands an exact match; if the polling above timed out, this is the assert
        // that reports it.
        assertEquals(18f, content.getTextSize() / sp, 0f);
        assertEquals(18f, ((TextView) view.findViewById(ResourceIds.title)).getTextSize() / sp, 0f);
        // Alpha 204 is 80% of 255, the opacity left by a 20% transparent background; the colour is
        // read from the root's background tint, not from its background drawable.
        assertEquals("20% transparent background", 204, Color.alpha(view.findViewById(ResourceIds.root).getBackgroundTintList().getDefaultColor()));
    }
}
