/*
 * Covers the ongoing bar's click activity and the permanent close screen. The quiz test builds the
 * quiz button's intent and expects the route to be forwarded to the splash screen with a
 * recorded-click flag, then the activity to finish. The devotion test forces a bucket other than 1
 * of home_amen_flow_0430. It follows the forwarded intent through the splash, the terms dialog and
 * main, and expects the visible Today fragment's pager on the Devotion page. The close test posts
 * a notification under the cancelled id and checks the close button removes it.
 */
package com.selravel.notification.ongoing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.selravel.activity.MainActivity;
import com.selravel.activity.SplashActivity;
import com.selravel.newhome.amenflow.HomeAmenFlowFragment;
import com.selravel.notification.view.PermanentCloseActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.config.AbTestHelper;
import app.resources.ResourceIds;
import com.selravel.abtest.AbTestKey;
import kjv.bible.kingjamesbible.R;

/** N5: a button of the ongoing bar opens the app at that button's route. */
@RunWith(RobolectricTestRunner.class)
public class OngoingBarClickActivityTest {

    @Test
    public void quizButtonLandsInTheAppWithItsRoute() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // as OngoingBarManager builds the quiz button's intent
        Intent click = new Intent(RuntimeEnvironment.getApplication(), OngoingBarClickActivity.class)
                .setAction(pkg + ".ongoing_bar.ongoing_quiz")
                .putExtra("push_landing_route", "ongoing_quiz")
                .putExtra("ongoing_source", "quiz_btn")
                .putExtra("ongoing_red_dot", "QUIZ");
        OngoingBarClickActivity activity = Robolectric.buildActivity(OngoingBarClickActivity.class, click).setup().get();

        // The click activity starts its next screen during setup, so the intent is already
        // recorded here.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("ongoing_quiz", next.getStringExtra("push_landing_route"));
        // With false as the default, only an extra actually set to true passes.
        assertTrue(next.getBooleanExtra("ongoing_click_recorded", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void devotionButtonLandsOnTheDailyDevotion() {
        // an install in the group of the A/B test that keeps the daily page's verse/devotion tabs
        AbTestHelper ab = AbTestHelper.getInstance();
        ab.init(RuntimeEnvironment.getApplication(), false);
        // Steps through group ids while the bucket still reads 1, the value that switches the
        // Today tab to the immersive verse; with no bound, the loop ends only once another bucket
        // is reached.
        for (int group = 0; ab.getIntValue(AbTestKey.home_amen_flow_0430, 0) == 1; group++) {
            ab.setGroupId(String.valueOf(group));
        }
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // as OngoingBarManager builds the devotion button's intent
        Intent click = new Intent(RuntimeEnvironment.getApplication(), OngoingBarClickActivity.class)
                .setAction(pkg + ".ongoing_bar.ongoing_devotion")
                .putExtra("push_landing_route", "ongoing_devotion")
                .putExtra("ongoing_source", "devotion_btn")
                .putExtra("ongoing_red_dot", "NONE");
        OngoingBarClickActivity bar = Robolectric.buildActivity(OngoingBarClickActivity.class, click).setup().get();
        // The splash is built from the exact intent the click activity started, so the route extra
        // carries through.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, shadowOf(bar).getNextStartedActivity()).setup().get();
        // Advancing the main looper's clock lets the splash's timed posts run before the dialog is
        // read.
        idle(4);
        // a first start: the terms are accepted, and the splash goes on to main
        Dialog terms = ShadowDialog.getLatestDialog();
        // getLatestDialog gives null when no dialog was shown, so this line fails if the splash
        // skipped the terms.
        terms.findViewById(ResourceIds.tvUnderstand).performClick();
        // The extra idle lets the splash post its start of main before that intent is read.
        idle(2);
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        // the home's window gets focus once it shows, as on a device
        controller.windowFocusChanged(true);
        idle(2);
        MainActivity main = controller.get();

        Fragment daily = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Hidden instances are skipped; if several are visible, the last in list order is
            // kept.
            if (f instanceof HomeAmenFlowFragment && f.isVisible()) daily = f;
        }
        assertNotNull("the daily page shows", daily);
        // The title at the current page is compared, so the check holds whatever index the
        // devotion page has.
        ViewPager pages = daily.getView().findViewById(ResourceIds.viewPager);
        assertEquals("the devotion filter is on", "Devotion",
                pages.getAdapter().getPageTitle(pages.getCurrentItem()).toString());
    }

    @Test
    public void closeOnThePermanentCloseScreenRemovesThePermanentNotification() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        nm.notify(1000001, new Notification()); // the permanent notification, under the id its close cancels
        PermanentCloseActivity close = Robolectric.buildActivity(PermanentCloseActivity.class,
                PermanentCloseActivity.newIntent("com.kjv.bible.permanent.ACTION_CLOSE")).setup().get();
        // The close button is clicked and the check follows at once, with no looper idle in
        // between.
        close.findViewById(R.id.txtv_CloseWindow).performClick();
        assertNull(shadowOf(nm).getNotification(1000001));
        assertTrue(close.isFinishing());
    }

    /**
     * idleFor moves the main looper's clock forward by the given seconds and runs every task that
     * falls due in that span, not only those already queued.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
