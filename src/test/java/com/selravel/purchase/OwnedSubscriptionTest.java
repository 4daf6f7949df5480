/*
 * Seeds PurchaseManager with an owned monthly remove-ads product before initApp, and polls until
 * PurchaseHelper.isSubscribed turns true. It then opens PurchaseActivity and checks that a tap on
 * the purchase layout only shows a toast saying a subscription is already held.
 */
package com.selravel.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.drarania.purchase.ProductData;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseManager;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.init.AppInitializer;
import app.purchase.PurchaseHelper;
import app.resources.ResourceIds;
import app.resources.StringResources;

/** C5: a subscription the store reports at start (set by this test's own call) counts, and the page then only says so. */
@RunWith(RobolectricTestRunner.class)
public class OwnedSubscriptionTest {

    @Test
    public void anOwnedSubscriptionFoundAtStartCountsAsSubscribed() throws Exception {
        // Set before initApp so the owned purchase is there when initialization queries the store.
        PurchaseManager.setOwnedPurchasesForTest(List.of(new PurchaseData(new ProductData("remove_ads_1_month", "$1"))));
        AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the splash does
        // Up to 40 rounds of looper idle plus a 50 ms sleep, about 2 s, ending early once the
        // subscription is seen.
        for (int i = 0; i < 40 && !PurchaseHelper.isSubscribed(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(PurchaseHelper.isSubscribed());

        PurchaseActivity page = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        page.findViewById(ResourceIds.purchaseLayout).performClick();
        // The latest toast must be exactly the purchase_have_subscription text.
        assertEquals(page.getString(StringResources.purchase_have_subscription), ShadowToast.getTextOfLatestToast());
    }
}
