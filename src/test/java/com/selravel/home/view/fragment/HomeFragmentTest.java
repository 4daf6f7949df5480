/*
 * Hosts HomeFragment in an AppCompatActivity and taps the heart on the first item of its list.
 * Each test checks VodManager.isFavorite for today's date string. One test expects a single tap to
 * add today's verse to the liked verses; the other expects a second tap on the same heart to
 * remove it again. Both tests repeat the same steps: set the theme before setup, commit the
 * fragment now, idle, then measure and lay out the list by hand.
 */
package com.selravel.home.view.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.minovex.library.base.DateUtil;
import com.selravel.base.StartedApp;
import com.selravel.manager.VodManager;

import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

/**
 * T2 on the old home feed: it lists today's verse card first; its heart keeps the verse among the
 * user's liked verses.
 */
@RunWith(RobolectricTestRunner.class)
@Config
public class HomeFragmentTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void verseCardHeartLikesTodaysVerse() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        HomeFragment home = HomeFragment.getFragment();
        // commitNow makes the fragment's view exist on return; the idle that follows runs anything
        // queued on the main looper before the list is read.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        StartedApp.idle();

        RecyclerView list = home.getView().findViewById(R.id.viewPager);
        // A RecyclerView creates no child views until it is measured and laid out, so a fixed 1080
        // by 1920 area is forced here so that getChildAt(0) returns the first card.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String today = DateUtil.getTodayString();
        // Confirms that the verse is not liked beforehand, so the like checked later can only come
        // from the tap.
        assertFalse(VodManager.getInstance().isFavorite(today));

        list.getChildAt(0).findViewById(R.id.likeImg).performClick();
        StartedApp.idle();
        assertTrue("today's verse is liked", VodManager.getInstance().isFavorite(today));
    }

    @Test
    public void verseCardHeartTappedAgainTakesTheLikeBack() throws Exception {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class);
        host.get().setTheme(R.style.AppTheme);
        host.setup();
        HomeFragment home = HomeFragment.getFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        StartedApp.idle();

        RecyclerView list = home.getView().findViewById(R.id.viewPager);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        String today = DateUtil.getTodayString();
        // The same view is kept for both taps, so the second tap lands on a heart that is already
        // in the liked state.
        View heart = list.getChildAt(0).findViewById(R.id.likeImg);

        heart.performClick();
        StartedApp.idle();
        assertTrue("today's verse is liked", VodManager.getInstance().isFavorite(today));
        // Idling after each tap lets the toggle finish before isFavorite is read.
        heart.performClick();
        StartedApp.idle();
        assertFalse("the second tap takes the like back", VodManager.getInstance().isFavorite(today));
    }
}
