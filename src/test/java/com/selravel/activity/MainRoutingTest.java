/*
 * Launches MainActivity with different intents against a LocalServer that is started once for the
 * class, and checks where it lands. An ari extra opens the Bible tab and the encoded chapter,
 * while an ari of 0 shows an error dialog. A notification extra starts DetailActivity once, and
 * two backs finish the activity. Before each test the overlay permission is granted and an A/B
 * group is chosen so that home_amen_flow_0430 equals 1. Time moves only by idling the main looper
 * for fixed spans.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import app.config.AbTestHelper;
import app.main.MainTabHelper;
import app.resources.ResourceIds;
import com.selravel.abtest.AbTestKey;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.utils.DateUtils;
import com.selravel.velberia.model.AriUtils;
import app.dalneza.LocalServer;

/** S3: MainActivity lands where its intent points, and back twice leaves it. */
@RunWith(RobolectricTestRunner.class)
public class MainRoutingTest {
    private static void idle(int millis) {
        // idleFor advances Robolectric's main-looper clock by the span and runs whatever comes
        // due, so posts delayed by up to that many milliseconds execute.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static ActivityController<MainActivity> launch(Intent intent) {
        // Sets MainActivity as the explicit component and keeps any extras the caller put on the
        // intent.
        intent.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // A short idle lets the work MainActivity posts during setup run before the test inspects
        // it.
        idle(100);
        return controller;
    }

    private static MainActivity start(Intent intent) {
        return launch(intent).get();
    }

    /**
     * Shared by every test in the class; it is started and stopped once, in the class-level hooks.
     */
    private static LocalServer server;

    /** The Bible's text comes from the local text server (stubs/server), which the app reaches at its start. */
    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // the user has granted the overlay, so its guide does not open over the home screen
        ShadowSettings.setCanDrawOverlays(true);
        // an install in the new home's group of the A/B test (the app loads the groups at its start)
        AbTestHelper ab = AbTestHelper.getInstance();
        ab.init(RuntimeEnvironment.getApplication(), false);
        // Tries group ids "0", "1", "2" and so on until the A/B value for the key is 1, and sets
        // no id if the current group already gives 1. For example, if "0" gives 0 and "1" gives 1,
        // it sets "0", then "1", then stops.
        for (int group = 0; ab.getIntValue(AbTestKey.home_amen_flow_0430, 0) != 1; group++) {
            ab.setGroupId(String.valueOf(group));
        }
    }

    /**
     * Returns the first visible fragment in the manager's order, or null when none is visible.
     */
    private static Fragment shown(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible()) return f;
        }
        return null;
    }

    @Test
    public void ariLandsOnTheBibleTab() {
        // AriUtils.encode packs the book id, chapter and verse into the single int passed as the
        // ari extra.
        ActivityController<MainActivity> controller = launch(new Intent().putExtra("ari", AriUtils.encode(42, 3, 16)));
        MainActivity main = controller.get();
        idle(700);
        assertEquals("VelbeRiaFragment", MainTabHelper.currentTabTag);
        Fragment shown = shown(main);
        assertTrue("the Bible page shows", shown instanceof VelbeRiaFragment);
        // A long idle lets the Bible page finish loading before the next intent reaches it through
        // newIntent.
        idle(3000);

        // with the Bible open, a verse link opens its chapter (Psalm 23:4)
        controller.newIntent(new Intent().putExtra("ari", AriUtils.encode(18, 23, 4)));
        idle(3000);
        TextView title = shown.getView().findViewById(ResourceIds.txtvChapter);
        assertEquals("Psalms 23", title.getText().toString());

        // an ari of 0 is refused with a message, and the home stays on Today
        MainActivity other = start(new Intent().putExtra("ari", 0));
        // The refusal dialog is already showing when start returns, after its 100 ms idle.
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(error);
        assertEquals("Invalid ari: 0", shadowOf(error).getMessage().toString());
        idle(700);
        assertFalse(shown(other) instanceof VelbeRiaFragment);
        assertFalse(other.isFinishing());
    }

    @Test
    public void aRotationKeepsTheTabTheUserPickedAfterAVerseLink() {
        ActivityController<MainActivity> controller = launch(new Intent().putExtra("ari", AriUtils.encode(42, 3, 16)));
        idle(700);
        assertEquals("VelbeRiaFragment", MainTabHelper.currentTabTag);
        // Switches tab as the user would after the link has opened the Bible tab.
        MainActivity.getHomeHost(controller.get()).selectTab("MeUIFragment");
        idle(700);
        // recreate destroys and rebuilds the activity with its saved state and its launch intent,
        // which still carries the ari extra.
        controller.recreate();
        idle(700);
        assertEquals("the verse link is not opened again", "MeUIFragment", MainTabHelper.currentTabTag);
    }

    @Test
    public void coldStartAriOpensItsChapter() {
        // the app starts from a verse link (Psalm 23:4) while the Bible has not loaded yet
        MainActivity main = start(new Intent().putExtra("ari", AriUtils.encode(18, 23, 4)));
        // Three seconds of idling cover both the Bible's load and the switch to the linked
        // chapter.
        idle(3000);
        Fragment shown = shown(main);
        assertTrue("the Bible page shows", shown instanceof VelbeRiaFragment);
        TextView title = shown.getView().findViewById(ResourceIds.txtvChapter);
        assertEquals("Psalms 23", title.getText().toString());
    }

    @Test
    public void notificationOpensTodaysVerse() {
        ActivityController<MainActivity> controller = launch(new Intent().putExtra("from_where", "from_notification"));
        MainActivity main = controller.get();
        // getNextStartedActivity removes the intent from the queue, so the later null check sees
        // only new starts.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("the notification lands on a screen", next);
        assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("typeVodDetail", next.getStringExtra("detailType"));
        assertEquals(DateUtils.getToday(), next.getStringExtra("detailVodDate"));
        assertEquals("PUSH", next.getStringExtra("detail_entry"));

        // the landing is taken once: coming back to the home does not open it again
        shadowOf(main).clearNextStartedActivities();
        // Pausing and resuming runs the home's resume path again; no new start afterwards shows
        // that the landing was consumed.
        controller.pause().resume();
        idle(100);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backTwiceLeaves() {
        MainActivity main = start(new Intent());
        // One ACTION_DOWN event is dispatched twice, and the clock is not advanced in between, so
        // the second press falls inside the quit window.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("Tap again to quit", ShadowToast.getTextOfLatestToast());
        assertFalse("one back stays", main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue("a second back within 1.5 s leaves", main.isFinishing());
    }
}
