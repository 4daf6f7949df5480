/*
 * Robolectric tests of devotions, run under the StartedApp rule. The first opens the
 * past-devotions list from a bare host, counts its rows, and clicks the first row to get a
 * DetailActivity intent; it then checks that the page text holds the reference DodManager gives
 * for today. The second attaches a DodView with no devotion bound and feeds it each kind of event
 * it handles. The third reads AdTracker's private callbacks list by reflection and checks that
 * reaching the page's ad row adds a listener and that destroying the page removes it.
 */
package com.selravel.devotion.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import ads.info.AdTracker;
import com.selravel.base.StartedApp;
import com.selravel.bean.vodmanage.DodManager;
import com.selravel.detail.view.activity.DetailActivity;
import com.selravel.detail.view.widget.DodView;
import com.selravel.home.model.DodInfo;
import com.selravel.utils.DateUtils;
import events.CountChangedEvent;
import events.LikeChangedEvent;
import login2.StringPairEvent;

import java.lang.reflect.Field;
import java.util.List;
import kjv.bible.kingjamesbible.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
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
        // Row 0 is today's, which is what the reference check after the click relies on.
        assertEquals(91, rows.getAdapter().getItemCount());

        rows.getChildAt(0).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), open.getComponent().getClassName());
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, open).setup().get();
        StartedApp.idle();
        DodInfo devotion = DodManager.getInstance().getDod(detail, DateUtils.getToday());
        // StartedApp.texts collects the screen's text from the decor view, and the same string
        // serves as the failure message, so a missing reference shows what was on screen.
        String shown = StartedApp.texts(detail.getWindow().getDecorView());
        assertTrue(shown, shown.contains(devotion.reference));
    }

    @Test
    public void devotionViewIgnoresEventsBeforeItIsBound() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // A null AttributeSet is passed because the view is built in code rather than inflated.
        DodView view = new DodView(host, null);
        host.setContentView(view); // attached, so on the bus, but no devotion bound yet
        DodInfo other = new DodInfo();
        other.date = DateUtils.getToday();
        // No asserts follow: this test fails only if one of these handlers throws on the unbound
        // view.
        view.onEvent(new StringPairEvent("typeDevotion", DateUtils.getToday()));
        view.updateCount(new CountChangedEvent(other));
        view.updateLike(new LikeChangedEvent(other));
    }

    @Test
    public void closedDevotionPageStopsListeningToAdEvents() throws Exception {
        // The private field is looked up by name, so renaming it in AdTracker makes this test fail
        // with NoSuchFieldException.
        Field field = AdTracker.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        List<?> callbacks = (List<?>) field.get(AdTracker.getInstance());
        // The list is read by reference, so later size reads see listeners added and removed after
        // this baseline, and listeners left by earlier code are absorbed into it.
        int before = callbacks.size();
        Activity home = Robolectric.setupActivity(Activity.class);
        DetailActivity.startDodDetail(home, DateUtils.getToday());
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();
        StartedApp.idle();
        RecyclerView rows = detail.get().findViewById(R.id.recyclerView);
        // The last adapter position is the ad row; scrolling there gets it bound so that it
        // registers its listener.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1); // down to the ad row
        StartedApp.idle();
        assertTrue("the page's ad row listens to ad events", callbacks.size() > before);
        // Driving the lifecycle down to destroy is what must unregister the row, and the count has
        // to return exactly to the baseline.
        detail.pause().stop().destroy();
        assertEquals("the closed page's ad row no longer listens", before, callbacks.size());
    }
}
