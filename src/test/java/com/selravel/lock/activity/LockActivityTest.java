/*
 * Builds LockActivity with the is_from_charging extra set and lets the main looper run. It checks
 * that the time text contains a spaced colon, that a refresh fills the verse and a reference
 * beginning with two dashes, and that swipe is off in SettingManager's config. Three back
 * key-downs sent straight to onKeyDown must then finish the screen.
 */
package com.selravel.lock.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.minovex.swipemenu.core.setting.SettingManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kjv.bible.kingjamesbible.R;

/** N8: the lock screen shows the time and a daily verse; three quick back presses close it. */
@RunWith(RobolectricTestRunner.class)
public class LockActivityTest {

    @Test
    public void lockScreenShowsVerseAndClosesOnTripleBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockActivity.class)
                .putExtra("is_from_charging", true);
        LockActivity lock = Robolectric.buildActivity(LockActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((TextView) lock.findViewById(R.id.txtv_LockTime)).getText().toString().contains(" : "));
        lock.findViewById(R.id.refresh).performClick();
        assertTrue(((TextView) lock.findViewById(R.id.verse)).getText().length() > 0);
        assertTrue(((TextView) lock.findViewById(R.id.reference)).getText().toString().startsWith("--"));
        // The swipe flag is read from SettingManager's shared config once the lock screen is up.
        assertFalse(SettingManager.getInstance().getConfig().isSwipeEnable());

        // The three presses come back to back with no looper time passing between them, and
        // onKeyDown is called directly instead of through the window.
        for (int i = 0; i < 3; i++) {
            lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        }
        assertTrue(lock.isFinishing());
    }
}
