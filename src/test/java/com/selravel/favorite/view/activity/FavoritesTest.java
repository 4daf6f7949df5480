package com.selravel.favorite.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.base.App;
import com.selravel.bean.vodmanage.VodManager;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.favorite.view.fragment.FavoriteVodListFragment;
import com.selravel.utils.DateUtils;
import com.selravel.yuku.alkitab.base.util.FontManager;

import db2.DbManager;
import kjv.bible.kingjamesbible.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import theme2.ThemeColorProvider;
import theme2.ThemeHelper;

/** Job T8: a verse of the day that the user likes appears in the favourites' morning list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FavoritesTest {
    @Before
    public void setUp() {
        // as App and AppInitializer do at the app's start
        App.appContext = App.mContext = RuntimeEnvironment.getApplication();
        DbManager.init(App.appContext);
        ThemeHelper.getInstance().setup(RuntimeEnvironment.getApplication(), new ThemeColorProvider());
        FontManager.getInstance().init();
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    private static void idle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            Thread.sleep(20); // work that the screens hand to io threads
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void likedVerseIsListedAmongFavourites() throws Exception {
        String today = DateUtils.getToday();
        Activity me = Robolectric.setupActivity(Activity.class);
        DetailActivity.startVodDetailByDate(me, today, false);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(me).getNextStartedActivity())
                .setup().get();
        idle();
        detail.findViewById(R.id.likeAreaView).performClick();
        idle();

        FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class,
                new Intent(me, FavoriteActivity.class)).setup().get();
        idle();
        Fragment morning = favourites.getSupportFragmentManager().getFragments().get(0);
        assertTrue(morning instanceof FavoriteVodListFragment);
        RecyclerView rows = morning.getView().findViewById(R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        String verse = VodManager.getInstance().loadVodInfo(me, today, false).verse;
        for (int i = 0; i < 20 && !texts(rows).contains(verse); i++) idle(); // the row loads its verse on an io thread
        assertTrue(texts(rows).contains(verse));
    }
}
