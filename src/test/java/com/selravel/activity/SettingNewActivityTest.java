/*
 * Opens the second settings screen through its start method, picks 6:45 on the morning dialog's
 * wheels and closes it. It then checks that the AmenDayReminder singleton stores that time and
 * that the row shows the reminder's own time text.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.notification.AmenDayReminder;
import kjv.bible.kingjamesbible.R;

/** C8 on the second settings screen: its morning reminder row opens the morning picker, and the picked time shows on the row. */
@RunWith(RobolectricTestRunner.class)
public class SettingNewActivityTest {

    @Test
    public void morningRowPicksTheMorningReminderTime() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get(); // as the Me tab starts it
        SettingNewActivity.start(host);
        Intent open = shadowOf(host).getNextStartedActivity();
        SettingNewActivity settings = Robolectric.buildActivity(SettingNewActivity.class, open).setup().get();

        settings.findViewById(R.id.morning_reminder_view).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog title shows the morning alarm label, which tells it apart from the other
        // reminder pickers.
        assertEquals(settings.getString(R.string.morning_prayer_alarm),
                ((TextView) dialog.findViewById(R.id.titleTv)).getText().toString());
        TimeWheelLayout wheels = dialog.findViewById(R.id.timeLayout);
        wheels.getHourWheelView().setCurrentNumber(6);
        wheels.getMinuteWheelView().setCurrentNumber(45);
        // closeTv is the button that keeps the wheel values; the idle runs any posted save or row
        // update.
        dialog.findViewById(R.id.closeTv).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        AmenDayReminder morning = AmenDayReminder.getInstance();
        assertEquals(6, morning.getHour());
        assertEquals(45, morning.getMinute());
        // The row is compared with getTimeText rather than a fixed string, so the test does not
        // depend on the time format.
        assertEquals(morning.getTimeText(), ((TextView) settings.findViewById(R.id.morning_reminder_time)).getText().toString());
    }
}
