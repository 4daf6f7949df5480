package com.selravel.ads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import ads.bridge.AdEventFacade;
import app.init.AppInitializer;
import prefs.PrefsHelper;

/** Sets up a later start of the app (terms accepted, installed three days ago) for the ad tests. */
final class AdTestHost {
    final Application app = RuntimeEnvironment.getApplication();
    /** The LTV totals the ad revenue tracking reports. */
    final List<Double> ltv = new ArrayList<>();

    AdTestHost() {
        PrefsHelper.putBoolean("click_ok", false);
        PrefsHelper.putLong("key_install_new_version_time", System.currentTimeMillis() - 3 * 86_400_000L);
        AdEventFacade.addAdListener(ltv::add);
    }

    /** What the app's start does (its init, the ad SDK once the terms were accepted), with a screen in front. */
    FragmentActivity start() {
        AppInitializer.initApp(app);
        AdManager.initialize(app);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        settle(2);
        return host;
    }

    /** Idles the main looper while the SDK's background executors post back to it. */
    static void settle(int seconds) {
        for (int i = 0; i < seconds * 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(40);
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** The full-screen ad showing now, or null. */
    static Dialog shownAd() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && "Ad".equals(textOf(d.getWindow().getDecorView())) ? d : null;
    }

    static String textOf(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(textOf(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
