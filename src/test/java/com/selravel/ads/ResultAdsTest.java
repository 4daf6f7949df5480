/*
 * Covers the result screen's ads. ResultBottomAdController requests a native and the "result"
 * interstitial, places the native in a container, and runs its completion callback only after the
 * interstitial is dismissed. A second case releases the controller and checks, through a
 * WeakReference and repeated GC requests, that nothing still holds it. A third passes a fake
 * adapter and an INTERSTITIAL unit to DefaultAdShower and checks which load method it calls.
 */
package com.selravel.ads;

import static com.selravel.ads.AdTestHost.settle;
import static com.selravel.ads.AdTestHost.shownAd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.minovex.adsdk.common.AdType;
import com.minovex.adsdk.common.CosmosAdapter;

import com.selravel.detail.AmenResult;
import com.selravel.detail.spec.DetailEntry;
import com.selravel.result.streak.ResultBottomAdController;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ads.core.AdRequestInfo;
import ads.internal.AdInfo;
import app.ad.show.DefaultAdShower;

/** D1: the result screen's ads, the bottom native ad and the "result" interstitial that holds the screen until it closes. */
@RunWith(RobolectricTestRunner.class)
public class ResultAdsTest {
    @Test
    public void resultScreenShowsNativeAndInterstitial() {
        AdTestHost t = new AdTestHost();
        FragmentActivity host = t.start();
        ResultBottomAdController controller = new ResultBottomAdController(
                new AmenResult("vod", false, "20250101", DetailEntry.HOME_TAB, false));
        FrameLayout box = new FrameLayout(host);
        host.setContentView(box);
        // A one-element array lets the callback set a flag the test reads later; the lambda
        // returns Unit as the Kotlin function type needs.
        boolean[] finished = {false};
        controller.requestAd(() -> {
            finished[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        controller.attachAdTo(box);
        settle(2);
        // The native sits inside the first child of box, so the check counts that child's
        // children.
        assertTrue("the native ad is in the result screen's container", ((ViewGroup) box.getChildAt(0)).getChildCount() > 0);
        Dialog ad = shownAd();
        assertNotNull("the result interstitial shows", ad);
        // While the interstitial is up, the result screen must not go on.
        assertFalse(finished[0]);
        ad.dismiss();
        settle(1);
        assertTrue("closing it lets the result screen go on", finished[0]);
    }

    @Test
    public void closedResultScreenIsNotKeptByTheAdTracker() {
        new AdTestHost().start();
        ResultBottomAdController controller = new ResultBottomAdController(
                new AmenResult("vod", false, "20250101", DetailEntry.HOME_TAB, false));
        controller.requestAd(() -> kotlin.Unit.INSTANCE);
        // release must drop what the ad tracking holds on the controller; the test then clears its
        // own strong reference.
        controller.release();
        WeakReference<ResultBottomAdController> ref = new WeakReference<>(controller);
        controller = null;
        // Up to ten GC requests, stopping once the reference clears, since System.gc is only a
        // request.
        for (int i = 0; i < 10 && ref.get() != null; i++) System.gc();
        assertNull("the released controller is freed", ref.get());
    }

    @Test
    public void anInterstitialUnitIsRequestedAsAnInterstitial() {
        List<String> calls = new ArrayList<>();
        // An adapter named "max" that reports nothing loaded and records which load method is
        // called.
        CosmosAdapter adapter = new CosmosAdapter() {
            @Override public String getPlatformName() { return "max"; }
            @Override public boolean isLoaded(String placement) { return false; }
            @Override public Bundle getAdInfo(String placement) { return new Bundle(); }
            @Override public void loadInterstitial(AdRequestInfo request, LoadCallback callback) { calls.add("interstitial"); }
            @Override public void loadRewarded(AdRequestInfo request, LoadCallback callback) { calls.add("rewarded"); }
        };
        AdInfo unit = new AdInfo();
        unit.setAdType(AdType.INTERSTITIAL);
        unit.setMediationId("max_result");
        unit.setAttachedNetworks(Collections.emptyList());
        // An INTERSTITIAL unit with no attached networks; a bid update must call loadInterstitial
        // once and loadRewarded never.
        new DefaultAdShower("result").onBidUpdated(adapter, unit);
        assertEquals(Collections.singletonList("interstitial"), calls);
    }
}
