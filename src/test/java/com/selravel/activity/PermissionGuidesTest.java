/*
 * Robolectric tests that drive the overlay, push and battery permission prompts and read, from the
 * host activity's shadow, which settings intent or guide screen each one starts. The overlay and
 * push checks click a button and take the settings page or dialog first, then advance the main
 * looper by 250 ms of fake time so a delayed start of the guide activity can run. The show-once
 * checks rely on stored prefs, which the @After hook wipes between tests. A recursive helper finds
 * a Compose node by its text, so a Compose row can be clicked through its semantics action.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import amen.result.AmenResultNavigator;
import app.init.PushHelper;
import com.selravel.base.StartedApp;
import com.selravel.detail.AmenResult;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.newhome.widget.FWPermissionGuideDialog;
import com.selravel.result.activity.AmenResultStreakActivity;
import com.selravel.utils.DateUtils;
import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;

/** N6 and N7: the overlay, push and battery permission guides lead to the system screens; the home screen asks for the overlay once. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuidesTest {

    /** The settings store outlives a test in this JVM: each test starts as a new install. */
    @After
    public void clearSettings() {
        // Without this wipe, a mark stored by one test would stop the show-once prompts in the
        // next test.
        PrefsHelper.getSession().edit().clear().commit();
    }

    @Test
    public void overlayTipOpensOverlaySettingsThenTheHintAndShowsOnceAFortnight() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OverDrawGuideDialog.showOverlayTipIfNeeded(host, "home");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OverDrawGuideDialog && dialog.isShowing());

        // Continue must target this app: the settings intent carries package: plus the host's
        // package name as its data.
        dialog.findViewById(R.id.tvContinue).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + host.getPackageName(), settings.getDataString());
        // The guide is expected from delayed work on the main looper, so fake time is advanced
        // before the queue is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(OverDrawGuideActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // If the second call showed a dialog, getLatestDialog would return that new one, so
        // assertSame holds only when nothing new appeared.
        dialog.dismiss();
        OverDrawGuideDialog.showOverlayTipIfNeeded(host, "home");
        assertSame("not again within 14 days", dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void overlayDialogContinueOpensOverlaySettingsThenTheGuide() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty anonymous subclass lets the test construct the dialog, and its click handler
        // is then called directly without showing it.
        FWPermissionGuideDialog dialog = new FWPermissionGuideDialog(host) {};
        dialog.onTvContinueClicked();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                shadowOf(host).getNextStartedActivity().getAction());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(OverDrawGuideActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void homeScreenOpensTheOverlayPromptOnlyAtTheFirstStart() {
        assertTrue("the first start asks for the overlay", startMainAndOpenedPrompt());
        assertFalse("a second start doesn't ask again", startMainAndOpenedPrompt());
    }

    /**
     * Drains every intent the new home screen started after 100 ms of fake time; |= keeps
     * scanning, so any one naming OverDrawTimesActivity makes the result true, and intents with no
     * component are skipped.
     */
    private static boolean startMainAndOpenedPrompt() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        boolean opened = false;
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            opened |= next.getComponent() != null
                    && OverDrawTimesActivity.class.getName().equals(next.getComponent().getClassName());
        }
        return opened;
    }

    @Test
    public void pushGuideClosesOnATap() {
        PushGuideActivity guide = Robolectric.buildActivity(PushGuideActivity.class).setup().get();
        guide.findViewById(R.id.rootLayout).performClick();
        assertTrue(guide.isFinishing());
    }

    /** The Compose node that shows the text, in the view tree under root; null when none does. */
    private static SemanticsNode nodeWithText(View root, String text) {
        if (root instanceof ViewRootForTest) {
            // The first true asks for merged nodes, so text from a row's children sits in the
            // row's own config alongside its click action.
            List<SemanticsNode> nodes = SemanticsOwnerKt.getAllSemanticsNodes(((ViewRootForTest) root).getSemanticsOwner(), true, true);
            for (SemanticsNode node : nodes) {
                if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) {
                    // Text is a list because a merged node can gather several strings; only an
                    // exact match counts.
                    for (AnnotatedString shown : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) {
                        if (shown.getText().equals(text)) return node;
                    }
                }
            }
        }
        // The search is depth first: a host with no match still has its children searched, and the
        // first match found is returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            SemanticsNode found = nodeWithText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void amenResultOffersThePushGuideWhileNotificationsAreOff() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushHelper.initPushSdk(app); // as the app's start does
        // This is set after push setup, so the result screen sees notifications as off when it
        // builds its rows.
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        ComponentActivity verse = Robolectric.setupActivity(ComponentActivity.class);
        AmenResultNavigator.openAmenResult(verse, new AmenResult("typeDevotion", false, DateUtils.getToday(), DetailEntry.HOME_TAB, false));
        StartedApp.idle();
        // Robolectric does not launch a started activity by itself, so the intent the navigator
        // fired is replayed into a built screen.
        AmenResultStreakActivity result = Robolectric.buildActivity(AmenResultStreakActivity.class,
                shadowOf(verse).getNextStartedActivity()).setup().get();
        StartedApp.idle();

        SemanticsNode row = nodeWithText(result.getWindow().getDecorView(), app.getString(R.string.enable_prayer_alram));
        assertNotNull("the push row shows while notifications are off", row);
        // A Compose row has no View to performClick, so its onClick semantics action is invoked
        // instead.
        row.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        assertTrue("the push permission dialog", ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals("and the push guide over it", PushGuideActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void batteryGuideContinueOpensTheBatterySetting() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new BatteryGuideDialog(host).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tvContinue).performClick();
        assertTrue(!dialog.isShowing());
        Intent request = shadowOf(host).getNextStartedActivity();
        assertNotNull(request);
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.getAction());
    }
}
