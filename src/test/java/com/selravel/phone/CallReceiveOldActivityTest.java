/*
 * Drives the after-call screen under Robolectric. The test first writes preferences, initializes
 * the app and the ad layer, and then launches the screen with a phone number extra. It checks the
 * shown number, the opening verse and its reference, that the ad container has a child, and that
 * the call-back row starts a dial intent. settle runs after initialization and after activity
 * setup, so work queued by those calls finishes before any assertion reads the views.
 */
package com.selravel.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.init.AppInitializer;
import com.selravel.ads.AdManager;
import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;

/** D1 through the old ad library: the after-call screen requests its bottom native ad down the position's units and shows the one that loads. */
@RunWith(RobolectricTestRunner.class)
public class CallReceiveOldActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void afterCallScreenShowsItsBottomAdAndDialsBack() {
        Application app = RuntimeEnvironment.getApplication();
        // The preferences are written before initApp so they are in place when it runs. The
        // install time is pushed back three days: 3 × 86,400,000 ms = 259,200,000 ms before now.
        PrefsHelper.putBoolean("click_ok", false);
        PrefsHelper.putLong("key_install_new_version_time", System.currentTimeMillis() - 3 * 86_400_000L);
        AppInitializer.initApp(app);
        AdManager.initialize(app);
        settle();

        // The number travels in the phone_number extra; the same value is expected later in
        // phoneNumberTv and in the dial URI.
        Intent intent = new Intent(app, CallReceiveOldActivity.class).putExtra("phone_number", "5550100");
        CallReceiveOldActivity screen = Robolectric.buildActivity(CallReceiveOldActivity.class, intent).setup().get();
        settle();

        assertEquals("5550100", ((TextView) screen.findViewById(R.id.phoneNumberTv)).getText().toString());
        // The reference must be some text, two spaces, then digits, a colon and digits, in the
        // shape "John  3:16".
        assertTrue("it opens with a verse and its reference", ((TextView) screen.findViewById(R.id.tv_verse_1)).length() > 0
                && ((TextView) screen.findViewById(R.id.tv_ref)).getText().toString().matches(".+  \\d+:\\d+"));
        ViewGroup adContainer = screen.findViewById(R.id.adContainer);
        assertTrue("the bottom ad is in its container", adContainer.getChildCount() > 0);

        // getNextStartedActivity pops the intent the click recorded; it must be ACTION_DIAL with a
        // tel: URI built from the same number.
        screen.findViewById(R.id.callBackRl).performClick();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100", dial.getDataString());
    }

    /**
     * Each of the ten rounds advances the main looper's clock 200 ms and runs what is due, then
     * sleeps 40 ms of real time so other threads can post their results. That gives 2 s of looper
     * time in about 400 ms of wall time.
     */
    private static void settle() {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(40);
            } catch (InterruptedException ignored) {
            }
        }
    }
}
