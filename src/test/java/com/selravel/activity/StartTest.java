/*
 * Drives a first start of the app under Robolectric, from the launcher intent through the terms
 * dialog to the home screen's tab bar. Robolectric records a started activity instead of launching
 * it, so each next screen is built by hand from the intent its predecessor fired. The main looper
 * is advanced between steps so that posted and delayed work runs. GdprDialog.shouldShowDialog is
 * global state that the accept click flips.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.consent.GdprDialog;
import com.selravel.privacy.activity.PrivacyActivity;
import app.resources.ResourceIds;

/** S1 and S2: the app starts from its launcher intent, asks for the terms once (their links open the terms and privacy pages), and goes on to the home screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Advances the main looper's clock by the given seconds, running each task posted or delayed
     * within that span.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstStartAsksForTermsThenOpensMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The manifest's launcher entry must resolve to SplashActivity, so the test starts from
        // the same screen a tap on the launcher icon opens.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Four seconds give the splash time to show the terms dialog; getLatestDialog only sees a
        // dialog that already exists.
        idle(4);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue("the terms dialog shows on first start", terms instanceof GdprDialog && terms.isShowing());
        assertTrue(GdprDialog.shouldShowDialog());
        // the terms can be read before accepting: each link of the text opens PrivacyActivity
        TextView text = terms.findViewById(ResourceIds.tvContent);
        // Gathers every ClickableSpan across the whole text; exactly two are expected, and the
        // first must start PrivacyActivity, which the application shadow records.
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.getText().length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(text);
        assertEquals(PrivacyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // Accepting must clear the first-start flag, so the dialog is not asked for again, and it
        // lets the splash move on.
        terms.findViewById(ResourceIds.tvUnderstand).performClick();
        idle(2);
        assertTrue("accepted once, not asked again", !GdprDialog.shouldShowDialog());

        // The splash's shadow holds the intent it started; MainActivity is built from that intent
        // below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash goes on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idle(2);
        View tabBar = main.findViewById(ResourceIds.bottomTab);
        assertTrue("the home screen shows its tab bar", tabBar.isShown());
        List<String> titles = new ArrayList<>();
        // The walk is depth first in child order, so the titles come in layout order and must
        // equal the four labels in that order.
        collectTexts(tabBar, titles);
        // in English the quiz tab is on, under the title "Study"
        assertEquals(Arrays.asList("Today", "Bible", "Study", "Me"), titles);
    }

    /**
     * Appends the text of each TextView at or under the given view, depth first; a group adds
     * nothing itself but is searched through.
     */
    private static void collectTexts(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
