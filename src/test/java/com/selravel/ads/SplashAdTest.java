/*
 * Checks a later start's splash ad. The splash, built from the launcher intent after the ad
 * manager is initialized, shows an interstitial and starts nothing while it is up. It also reports
 * one impression's revenue to the LTV list, and dismissing the ad must start MainActivity.
 */
package com.selravel.ads;

import static com.selravel.ads.AdTestHost.settle;
import static com.selravel.ads.AdTestHost.shownAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.selravel.activity.MainActivity;
import com.selravel.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** D1: on a later start the splash shows its interstitial, reports its revenue, and goes on to main once it closes. */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {
    @Test
    public void splashShowsItsInterstitialThenOpensMain() {
        AdTestHost t = new AdTestHost();
        AdManager.initialize(t.app);
        Intent launch = t.app.getPackageManager().getLaunchIntentForPackage(t.app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Six seconds of looper time for the splash to load and show its interstitial.
        settle(6);
        Dialog ad = shownAd();
        assertNotNull("the splash interstitial shows", ad);
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse("its paid impression reaches the LTV total", t.ltv.isEmpty());
        // A price per thousand of 2.5 gives 2.5 / 1000 = 0.0025 for the single impression.
        assertEquals("one impression at the ad config's price per thousand (2.5)", 0.0025, t.ltv.get(t.ltv.size() - 1), 1e-9);

        ad.dismiss();
        settle(1);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("closing the ad goes on to main", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
