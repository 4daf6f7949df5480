/*
 * The renderer helper builds a callback that either fills the ad's title view or returns null. In
 * both cases it records each onClosed and onRenderFailed call in events, in order. launch starts a
 * host activity and calls NativeInterstitialActivity.launch, which only records an intent. It then
 * builds the ad activity from that intent. The tests check the rendered title, that back does not
 * close the ad and that the close button finishes it. They also check that a failed render is
 * reported first and then closes.
 */
package com.minovex.adsdk.common.nativeview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import res.ViewIds;

/** D1: a native ad shown full screen, as a mediation adapter launches it; its close button reports the close. */
@RunWith(RobolectricTestRunner.class)
public class NativeInterstitialActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in both
     * tests.
     */
    private final List<String> events = new ArrayList<>();

    private NativeInterstitialCallback renderer(boolean renders) {
        return new NativeInterstitialCallback() {
            @Override
            public View render(Object ad, View content) {
                // Returning null is how the failing path is produced.
                if (!renders) return null;
                ((TextView) content.findViewById(kjv.bible.kingjamesbible.R.id.title)).setText((String) ad);
                return content;
            }

            @Override
            public void onClosed(String adUnitId, Object ad) {
                events.add("closed " + adUnitId);
            }

            @Override
            public void onRenderFailed(String adUnitId, String message, Object ad) {
                events.add("failed " + adUnitId);
            }
        };
    }

    private Activity launch(String unit, boolean renders) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NativeInterstitialActivity.launch(unit, "Native ad title", renderer(renders), host);
        // Robolectric only records intents that an activity starts, so the intent is taken here
        // and used to build the activity directly.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(NativeInterstitialActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NativeInterstitialActivity.class, intent).setup().get();
    }

    @Test
    public void rendersFullScreenAndClosesFromItsButton() {
        Activity ad = launch("unit_1", true);
        ViewGroup container = ad.findViewById(ViewIds.container);
        assertEquals("Native ad title", ((TextView) container.findViewById(kjv.bible.kingjamesbible.R.id.title)).getText().toString());
        ad.onBackPressed();
        // isFinishing stays false after back, so the only way out tested is the close button.
        assertTrue("back does not close it", !ad.isFinishing());

        ad.findViewById(ViewIds.closeButton).performClick();
        assertTrue(ad.isFinishing());
        assertEquals(List.of("closed unit_1"), events);
    }

    @Test
    public void renderFailureIsReportedThenClosed() {
        Activity ad = launch("unit_2", false);
        // The activity is already finishing right after setup, with no click needed.
        assertTrue(ad.isFinishing());
        // The failure is reported before the close, each once, both with the unit id given to
        // launch.
        assertEquals(List.of("failed unit_2", "closed unit_2"), events);
    }
}
