package com.minovex.adsdk.mediation.admobmediation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.minovex.adsdk.common.Adapter;
import com.minovex.adsdk.common.AdType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.AdError2;
import validation.ActivityHolder;

/** D1 through AdMob mediation: an interstitial it loads and shows is reported shown, then closed. */
@RunWith(RobolectricTestRunner.class)
public class AdmobMediationAdapterTest {
    private final List<String> events = new ArrayList<>();

    @Test
    public void aShownInterstitialIsReportedShownThenClosed() {
        ActivityHolder.getInstance().init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(Activity.class).setup();
        AdmobMediationAdapter adapter = new AdmobMediationAdapter();

        adapter.loadAd(AdType.INTERSTITIAL, "result", null, null, null, new Adapter.LoadCallback() {
            @Override
            public void onLoaded(String adUnitId) {
                events.add("loaded");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        adapter.showAd("result", null, 0, new Adapter.ShowListener() {
            @Override
            public void onShown(String adUnitId) {
                events.add("shown");
            }

            @Override
            public void onClicked(String adUnitId) {
            }

            @Override
            public void onClosed(String adUnitId) {
                events.add("closed");
            }

            @Override
            public void onShowFailed(String adUnitId, AdError2 error) {
                events.add("failed");
            }

            @Override
            public void onRewarded(String adUnitId) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loaded", "shown", "closed"), events);
    }
}
