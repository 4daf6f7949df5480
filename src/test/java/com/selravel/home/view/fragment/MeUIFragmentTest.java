/*
 * Covers the Me tab from two sides. rowsOpenTheirScreens adds MeUIFragment to a bare
 * FragmentActivity after AppInitializer has run, taps each row through the fragment's binding, and
 * compares the class of the activity that was started. With no user logged in, the login row and
 * the sync row both lead to LoginActivity. startReadingOpensTheBibleTab starts MainActivity,
 * switches to the Me tab by finding a view titled Me in the bottom tab bar, taps start reading,
 * and reads MainTabHelper.currentTabTag before and after. The helpers open and tap each simulate
 * one click.
 */
package com.selravel.home.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.selravel.activity.MainActivity;
import com.selravel.activity.SettingActivity;
import com.selravel.favorite.view.activity.FavoriteActivity;
import com.selravel.login.view.LoginActivity;
import com.selravel.podcast.view.activity.PodcastListActivity;
import com.selravel.purchase.PurchaseActivity;
import com.selravel.vod.activity.VodListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import app.init.AppInitializer;
import app.main.MainTabHelper;
import app.resources.ResourceIds;

import kjv.bible.kingjamesbible.R;

/** C1: the Me tab's rows open the screens of the other parts (a signed-out user is sent to sign in), and its "start reading" the Bible tab. */
@RunWith(RobolectricTestRunner.class)
public class MeUIFragmentTest {

    /**
     * Clicks a row, drains the main looper and returns the class name of the activity the row
     * started, or null if it started none. Each call consumes that start, so the next call sees
     * only its own row's launch.
     */
    private static String open(FragmentActivity host, View row) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(host).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void rowsOpenTheirScreens() {
        // Initialising the app before the fragment is added gives the rows the managers they read
        // when clicked.
        AppInitializer.initApp(RuntimeEnvironment.getApplication()); // as the splash does
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.setTheme(R.style.AppTheme);
        MeUIFragment me = new MeUIFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        // No user is logged in here, so the sync row below also goes to LoginActivity rather than
        // to its own screen.
        assertEquals(LoginActivity.class.getName(), open(host, me.binding.loginView));
        assertEquals(LoginActivity.class.getName(), open(host, me.binding.syncDataMfiv));
        assertEquals(PurchaseActivity.class.getName(), open(host, me.binding.removeAdsMfiv));
        assertEquals(SettingActivity.class.getName(), open(host, me.binding.settingMfiv));
        assertEquals(PodcastListActivity.class.getName(), open(host, me.binding.podcastMfiv));
        assertEquals(VodListActivity.class.getName(), open(host, me.binding.verseMfiv));
        assertEquals(FavoriteActivity.class.getName(), open(host, me.binding.favMiv));
    }

    /** In the home screen, the Me tab's "start reading" button opens the Bible tab. */
    @Test
    public void startReadingOpensTheBibleTab() {
        ShadowSettings.setCanDrawOverlays(true); // no overlay guide over the home screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Moves the main looper two seconds ahead in virtual time so that delayed start-up work
        // has run before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        tap(main.findViewById(ResourceIds.bottomTab), "Me");
        shadowOf(Looper.getMainLooper()).idle();
        // The tag check shows that the tap really switched tabs before the fragment is looked up.
        assertEquals("MeUIFragment", MainTabHelper.currentTabTag);

        MeUIFragment me = (MeUIFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MeUIFragment).findFirst().get();
        me.binding.startBibleTv.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("VelbeRiaFragment", MainTabHelper.currentTabTag);
    }

    /** Taps the tab whose title is the text given. */
    private static boolean tap(View view, String title) {
        // A text view whose text equals the title may not be clickable itself, so the loop climbs
        // through its parents and clicks the first one that has a listener. If none has a
        // listener, a text view is not a ViewGroup, so the method returns false.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = (View) v.getParent()) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        // Searches the children depth-first and stops at the first click that fired, so only one
        // view is clicked even if several carry the title.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), title)) return true;
            }
        }
        return false;
    }
}
