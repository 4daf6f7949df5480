package com.selravel.devotion.activity;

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

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.base.App;
import com.selravel.bean.vodmanage.DodManager;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.home.model.DodInfo;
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

/** Job T3: the past devotions list holds today and the 90 days before; a row opens that day's devotion. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevotionTest {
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
        for (int i = 0; i < 10; i++) {
            Thread.sleep(20); // work that the screens hand to io threads
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pastDevotionsListOpensTodaysDevotion() throws Exception {
        Activity me = Robolectric.setupActivity(Activity.class);
        DodListActivity.start(me, "me");
        DodListActivity list = Robolectric.buildActivity(DodListActivity.class, shadowOf(me).getNextStartedActivity())
                .setup().get();
        idle();
        RecyclerView rows = list.findViewById(R.id.dodRecycleView);
        assertEquals(91, rows.getAdapter().getItemCount());

        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        idle();
        DodInfo devotion = DodManager.getInstance().getDod(detail, DateUtils.getToday());
        String shown = texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains(devotion.reference));
    }
}
