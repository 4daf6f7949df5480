package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;

/** N6 and N7: the overlay, push and battery permission guides lead to the system screens; the home screen asks for the overlay once. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuidesTest {

    /** The settings store outlives a test in this JVM: each test starts as a new install. */
    @After
    public void clearSettings() {
        PrefsHelper.getSession().edit().clear().commit();
    }

    @Test
    public void overlayTipOpensOverlaySettingsThenTheHintAndShowsOnceAFortnight() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OverDrawGuideDialog.showOverlayTipIfNeeded(host, "home");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OverDrawGuideDialog && dialog.isShowing());

        dialog.findViewById(R.id.tvContinue).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + host.getPackageName(), settings.getDataString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(OverDrawGuideActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        dialog.dismiss();
        OverDrawGuideDialog.showOverlayTipIfNeeded(host, "home");
        assertSame("not again within 14 days", dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void homeScreenOpensTheOverlayPromptOnlyAtTheFirstStart() {
        assertTrue("the first start asks for the overlay", startMainAndOpenedPrompt());
        assertFalse("a second start doesn't ask again", startMainAndOpenedPrompt());
    }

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
