/*
 * Sends a sticky battery broadcast with level 42 out of 100. It then calls
 * ChargeActivity.startIfEnabled from a plain activity twice: once before and once after the
 * key_is_open_charge flag is set in Prefs. Only the second call may record a start intent. The
 * activity built from that intent must show 42%, a non-empty verse, and finish when its close view
 * is tapped.
 */
package com.selravel.lock.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.widget.TextView;

import com.minovex.library.base.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kjv.bible.kingjamesbible.R;

/** N8: the charging screen opens only when switched on, and shows the battery level and a daily verse. */
@RunWith(RobolectricTestRunner.class)
public class ChargeActivityTest {

    @Test
    public void chargingScreenShowsBatteryAndVerseWhenSwitchedOn() {
        Application app = RuntimeEnvironment.getApplication();
        // Sent sticky, so a later registration for ACTION_BATTERY_CHANGED receives it at once; 42
        // out of 100 gives the 42% checked below.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100));

        // the lock screen starts it after unlocking
        Activity lock = Robolectric.buildActivity(Activity.class).setup().get();
        ChargeActivity.startIfEnabled(lock);
        // The flag is unset at this point, so startIfEnabled must start nothing.
        assertNull("off by default", shadowOf(lock).getNextStartedActivity());
        Prefs.putBoolean("key_is_open_charge", true);
        ChargeActivity.startIfEnabled(lock);
        Intent start = shadowOf(lock).getNextStartedActivity();
        assertNotNull(start);

        ChargeActivity charge = Robolectric.buildActivity(ChargeActivity.class, start).setup().get();
        assertEquals("42%", ((TextView) charge.findViewById(R.id.percent)).getText().toString());
        assertTrue(((TextView) charge.findViewById(R.id.verse)).getText().length() > 0);
        charge.findViewById(R.id.close).performClick();
        // isFinishing becomes true as soon as finish has been called, so no idling is needed after
        // the click.
        assertTrue(charge.isFinishing());
    }
}
