/*
 * Robolectric tests that the favourites screen's first fragment, the morning list, shows a liked
 * verse of the day. One test likes today's verse through DetailActivity. The other writes today's
 * date into the old favoriteVodList preference and runs FavouriteRepository's one-time migration.
 * Both then build FavoriteActivity, expect exactly one row, and poll until the row's text contains
 * the verse VodManager returns for today.
 */
package com.selravel.favorite.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.base.StartedApp;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.favorite.view.fragment.FavoriteVodListFragment;
import com.selravel.utils.DateUtils;

import app.amen.FavouriteRepository;
import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import prefs.PrefsHelper;

/** Job T8: a verse of the day that the user likes appears in the favourites' morning list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoritesTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void likedVerseIsListedAmongFavourites() throws Exception {
        String today = DateUtils.getToday();
        Activity me = Robolectric.setupActivity(Activity.class);
        DetailActivity.startVodDetailByDate(me, today, false);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(me).getNextStartedActivity())
                .setup().get();
        StartedApp.idle();
        detail.findViewById(R.id.likeAreaView).performClick();
        StartedApp.idle();

        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent(me, FavoriteActivity.class)).setup().get();
        StartedApp.idle();
        // Index 0 of the fragment manager's list is taken as the morning list, and the instanceof
        // check guards that ordering.
        Fragment morning = favourites.getSupportFragmentManager().getFragments().get(0);
        assertTrue(morning instanceof FavoriteVodListFragment);
        RecyclerView rows = morning.getView().findViewById(R.id.recyclerView);
        // A single like must give exactly one row; any other count means the list missed this
        // favourite or holds others.
        assertEquals(1, rows.getAdapter().getItemCount());
        String verse = VodManager.getInstance().loadVodInfo(me, today, false).verse;
        // The row count is known before the row's text is: each row fetches its verse on an io
        // thread, so this polls for up to 20 idle rounds.
        for (int i = 0; i < 20 && !StartedApp.texts(rows).contains(verse); i++) StartedApp.idle(); // the row loads its verse on an io thread
        assertTrue(StartedApp.texts(rows).contains(verse));
    }

    /** A verse liked in the store of an install older than version 45 is listed after the app's one-time move at its start. */
    @Test
    public void verseLikedBeforeTheUpgradeIsListedAmongFavourites() throws Exception {
        String today = DateUtils.getToday();
        // The old store is a JSON array of date strings; here it holds only today's date.
        PrefsHelper.putString("favoriteVodList", "[\"" + today + "\"]");
        // Runs before FavoriteActivity is built, so the moved entry is there when the list first
        // loads.
        FavouriteRepository.migrateFavouritesOnce(); // as App's start runs it for such an install

        Activity me = Robolectric.setupActivity(Activity.class);
        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent(me, FavoriteActivity.class)).setup().get();
        StartedApp.idle();
        Fragment morning = favourites.getSupportFragmentManager().getFragments().get(0);
        RecyclerView rows = morning.getView().findViewById(R.id.recyclerView);
        // Exactly one row shows that the move turned the single stored date into one favourite.
        assertEquals(1, rows.getAdapter().getItemCount());
        String verse = VodManager.getInstance().loadVodInfo(me, today, false).verse;
        for (int i = 0; i < 20 && !StartedApp.texts(rows).contains(verse); i++) StartedApp.idle();
        assertTrue(StartedApp.texts(rows).contains(verse));
    }
}
