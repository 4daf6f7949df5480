package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.consent.GdprDialog;
import app.resources.ResourceIds;

/** S1 and S2: the app starts from its launcher intent, asks for the terms once, and goes on to the home screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void firstStartAsksForTermsThenOpensMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(4);
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue("the terms dialog shows on first start", terms instanceof GdprDialog && terms.isShowing());
        assertTrue(GdprDialog.shouldShowDialog());

        terms.findViewById(ResourceIds.tvUnderstand).performClick();
        idle(2);
        assertTrue("accepted once, not asked again", !GdprDialog.shouldShowDialog());

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash goes on", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

    }
}
