package com.selravel.ads;

import static com.selravel.ads.AdTestHost.settle;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.consent.GdprDialog;
import prefs.PrefsHelper;

/** D1: no ad loads while the terms are pending; once accepted, the SDK starts and the quiz's rewarded preload replays. */
@RunWith(RobolectricTestRunner.class)
public class ConsentGateAdTest {
    @Test
    public void adsWaitForTheTerms() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(GdprDialog.shouldShowDialog());
        AdManager.initialize(app);
        RewardAdManager.requestPreload();
        Robolectric.buildActivity(FragmentActivity.class).setup();
        settle(2);
        assertFalse(AdManager.isInterstitialLoaded(AdManager.getAdSdkVersion(), "result", "quiz_retry"));
        assertFalse(RewardAdManager.isRewardReady());

        // the terms accepted: the splash's jump to main starts the SDK, main comes to the front
        PrefsHelper.putBoolean("click_ok", false);
        AdManager.initialize(app);
        Robolectric.buildActivity(FragmentActivity.class).setup();
        settle(2);
        assertTrue("the rewarded preload asked for earlier is replayed", RewardAdManager.isRewardReady());
        assertTrue(AdManager.isInterstitialLoaded(AdManager.getAdSdkVersion(), "result", "quiz_retry"));
    }
}
