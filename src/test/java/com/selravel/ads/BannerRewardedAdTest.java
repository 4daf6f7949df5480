package com.selravel.ads;

import static com.selravel.ads.AdTestHost.settle;
import static com.selravel.ads.AdTestHost.shownAd;
import static com.selravel.ads.AdTestHost.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** D1: a banner shown in its screen's container, and the rewarded ad a quiz offers. */
@RunWith(RobolectricTestRunner.class)
public class BannerRewardedAdTest {
    @Test
    public void bannerAndRewardedAd() {
        AdTestHost t = new AdTestHost();
        FragmentActivity host = t.start();
        AdManager.loadAd("vodBottom");
        RewardAdManager.requestPreload();
        settle(2);

        String id = AdManager.getAdSdkVersion();
        assertTrue(AdManager.isNativeLoaded(id, "vodBottom", "home_vod_bottom"));
        FrameLayout box = new FrameLayout(host);
        host.setContentView(box);
        AdManager.showBanner(id, "vodBottom", box, "home_vod_bottom");
        settle(1);
        assertEquals(1, box.getChildCount());
        assertEquals("Ad", textOf(box));

        assertTrue(RewardAdManager.isRewardReady());
        List<String> calls = new ArrayList<>();
        RewardAdManager.createRewardShow(host, "quiz_hint", new RewardAdManager.ShowCallback() {
            public void onShowFailed() { calls.add("failed"); }
            public void onShowStarted(String showId) { calls.add("started"); }
            public void onShowClosed() { calls.add("closed"); }
            public void onRewarded(String showId) { calls.add("rewarded"); }
        });
        settle(1);
        Dialog ad = shownAd();
        assertNotNull(ad);
        ad.dismiss();
        settle(1);
        assertTrue(calls.toString(), calls.contains("started") && calls.contains("closed"));
    }
}
