/*
 * Shows the rate prompt on a plain FragmentActivity and clicks OK. It then checks that the choice
 * is stored, the dialog is dismissed and a market ACTION_VIEW intent for the host's package is
 * started. It also checks that canShowRateDialog turns from true to false, so the prompt is not
 * offered again within a day.
 */
package app.rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.init.AppInitializer;
import app.resources.ResourceIds;
import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;
import rate.us.RateUsManager;

/** C7: the rate prompt: OK records the choice and opens the app's store page; it shows once a day at most. */
@RunWith(RobolectricTestRunner.class)
public class RateUsDialogTest {

    @Test
    public void okOpensTheStorePageAndTheNextAskWaitsADay() {
        AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the splash does
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The app theme is set before the dialog is shown, so the dialog is built against it
        // rather than the activity's default theme.
        host.setTheme(R.style.AppTheme);
        assertTrue(RateUsManager.canShowRateDialog());
        RateUsManager.showStarDialog(host, "bible", null);
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate instanceof RateUsDialog && rate.isShowing());

        rate.findViewById(ResourceIds.tv_ok).performClick();
        assertTrue(PrefsHelper.getBoolean("is_click_rate_ok", false));
        assertFalse(rate.isShowing());
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The expected URI is built from the host's package name, so it holds whatever application
        // id the test build uses.
        assertEquals("market://details?id=" + host.getPackageName(), store.getDataString());
        // The same call returned true before the dialog was shown; the show or the click is what
        // closes the gate.
        assertFalse("not again within a day", RateUsManager.canShowRateDialog());
    }
}
