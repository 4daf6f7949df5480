/*
 * Drives the remove-ads screen under Robolectric. The app is initialised and the purchase activity
 * built, then a tap on the buy area starts the purchase, and the main looper is pumped while real
 * time passes so the billing answer can arrive. The checks are that the subscription flag stays
 * off, the failure toast is the latest one and the page is not finishing. A tap on the terms link
 * must then start the privacy page with a url extra.
 */
package com.selravel.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.selravel.privacy.activity.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.init.AppInitializer;
import app.purchase.PurchaseHelper;
import app.resources.ResourceIds;
import app.resources.StringResources;
import com.drarania.purchase.ProductData;
import com.drarania.purchase.PurchaseData;
import com.drarania.purchase.PurchaseManager;
import java.util.List;
import org.robolectric.shadows.ShadowToast;

/** C5: the remove-ads page: the billing stand-in answers unpaid, so the buy fails and the app stays unsubscribed. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @Test
    public void removeAdsBuyFailsUnpaidAndTermsOpen() throws Exception {
        // Runs before the activity is built, so the page and PurchaseHelper start against an
        // initialised app.
        AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the splash does
        PurchaseActivity page = Robolectric.buildActivity(PurchaseActivity.class).setup().get();
        page.findViewById(ResourceIds.purchaseLayout).performClick();
        // Twenty rounds of idling plus a 50 ms sleep give about one second of real time, so a
        // result posted from another thread can reach the main looper and its callbacks can run.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse("unpaid", PurchaseHelper.isSubscribed());
        // Only the most recent toast is read, so a later toast would replace the failure text and
        // fail this check.
        assertEquals(page.getString(StringResources.purchase_failed), ShadowToast.getTextOfLatestToast());
        assertFalse("the page stays open after a failed buy", page.isFinishing());

        page.findViewById(ResourceIds.termsTv).performClick();
        // The shadow hands back, and removes, the next recorded start intent; with none, it is
        // null and the next line throws.
        Intent terms = shadowOf(page).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getStringExtra("url").startsWith("https://publisher.example/tos.html"));
    }
}
