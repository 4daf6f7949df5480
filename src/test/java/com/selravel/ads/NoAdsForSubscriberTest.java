/*
 * Checks that owning the remove-ads subscription turns ads off. With one owned purchase set before
 * the splash is built and the ad manager initialized, the splash goes on to MainActivity with no
 * ad dialog. A banner request leaves its container empty, an interstitial load reports nothing
 * loaded, and no revenue reaches the LTV list.
 */
package com.selravel.ads;

import static com.selravel.ads.AdTestHost.settle;
import static com.selravel.ads.AdTestHost.shownAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.FrameLayout;

import com.drarania.purchase.ProductData;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseManager;
import com.selravel.activity.MainActivity;
import com.selravel.activity.SplashActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.core.AdListener2;

/** D1: a user who owns the remove-ads subscription gets no splash ad, no interstitial and no banner. */
@RunWith(RobolectricTestRunner.class)
public class NoAdsForSubscriberTest {
    @Test
    public void subscriberSeesNoAds() {
        AdTestHost t = new AdTestHost();
        // Registers one owned purchase, of the remove_ads_1_month product.
        PurchaseManager.setOwnedPurchasesForTest(Collections.singletonList(
                new PurchaseData(new ProductData("remove_ads_1_month", "$1.99"))));
        Intent launch = t.app.getPackageManager().getLaunchIntentForPackage(t.app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        AdManager.initialize(t.app);
        // Six seconds of looper time, the same wait the splash ad test gives its interstitial.
        settle(6);
        assertTrue(AdManager.isAdsEnabled() == false);
        assertNull(shownAd());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull("the splash goes on without an ad", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        FrameLayout box = new FrameLayout(splash);
        AdManager.showBanner(AdManager.getAdSdkVersion(), "vodBottom", box, "home_vod_bottom");
        AdManager.loadAdWithListener(AdManager.getAdSdkVersion(), "result", new AdListener2() {}, "quiz_retry");
        settle(1);
        // An empty container, no ad dialog, no loaded interstitial and an empty LTV list together
        // show that nothing was shown or paid.
        assertEquals(0, box.getChildCount());
        assertNull(shownAd());
        assertFalse(AdManager.isInterstitialLoaded(AdManager.getAdSdkVersion(), "result", "quiz_retry"));
        assertTrue(t.ltv.isEmpty());
    }
}
