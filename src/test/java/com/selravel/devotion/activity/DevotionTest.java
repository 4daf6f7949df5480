package com.selravel.devotion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.base.StartedApp;
import com.selravel.bean.vodmanage.DodManager;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.detail.view.widget.DodView;
import com.selravel.home.model.DodInfo;
import com.selravel.utils.DateUtils;
import events.CountChangedEvent;
import events.LikeChangedEvent;
import login2.StringPairEvent;

import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Job T3: the past devotions list holds today and the 90 days before; a row opens that day's devotion. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DevotionTest {
    @Rule
    public final StartedApp app = new StartedApp();

    @Test
    public void pastDevotionsListOpensTodaysDevotion() throws Exception {
        Activity me = Robolectric.setupActivity(Activity.class);
        DodListActivity.start(me, "me");
        DodListActivity list = Robolectric.buildActivity(DodListActivity.class, shadowOf(me).getNextStartedActivity())
                .setup().get();
        StartedApp.idle();
        RecyclerView rows = list.findViewById(R.id.dodRecycleView);
        assertEquals(91, rows.getAdapter().getItemCount());

        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        StartedApp.idle();
        DodInfo devotion = DodManager.getInstance().getDod(detail, DateUtils.getToday());
        String shown = StartedApp.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains(devotion.reference));
    }

    @Test
    public void devotionViewIgnoresEventsBeforeItIsBound() {
        Activity host = Robolectric.setupActivity(Activity.class);
        DodView view = new DodView(host, null);
        host.setContentView(view); // attached, so on the bus, but no devotion bound yet
        DodInfo other = new DodInfo();
        other.date = DateUtils.getToday();
        view.onEvent(new StringPairEvent("typeDevotion", DateUtils.getToday()));
        view.updateCount(new CountChangedEvent(other));
        view.updateLike(new LikeChangedEvent(other));
    }
}
