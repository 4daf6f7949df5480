package com.selravel.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selravel.base.AppHost;
import com.selravel.plan.activity.BookPlanDetailActivity;
import com.selravel.plan.activity.JoinPlanActivity;
import com.selravel.plan.activity.PlanNewActivity;
import com.selravel.plan.activity.PlanResultActivity;
import com.selravel.plan.activity.SearchPlanActivity;
import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.Plan;
import com.selravel.plan.entity.PlanBook;
import com.selravel.plan.entity.Topic;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.plan.UserProfile2;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringResources;
import db2.DbManager;
import app.dalneza.LocalServer;

/** P1 and P2: find and join a reading plan, read its days, see the result, rate it, restart it. */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {
    @Rule
    public final AppHost started = new AppHost();
    private final Application app = RuntimeEnvironment.getApplication();
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void addCatalogue() {
        catalogue();
    }

    /** The catalogue rows the plan screens read: one topic with a two-day book plan and one more plan. */
    private static void catalogue() {
        DbManager.getDaoSession().getTopicDao().insert(new Topic(null, "t1", "Hope", "Hope topic", ""));
        DbManager.getDaoSession().getPlanDao().insert(new Plan(null, "t1", "p1", null, 2, 2, false,
                Plan.TYPE_BOOK, "", "", "Words of Life", "Two days in Genesis and John", 0, 10));
        DbManager.getDaoSession().getPlanDao().insert(new Plan(null, "t1", "p2", null, 1, 1, false,
                Plan.TYPE_BOOK, "", "", "Good Shepherd", "A day in the Psalms", 0, 5));
        DbManager.getDaoSession().getPlanBookDao().insert(new PlanBook(null, "b1", "p1", false, 0, "", "Genesis 1", 0, 1));
        DbManager.getDaoSession().getPlanBookDao().insert(new PlanBook(null, "b2", "p1", false, 0, "", "John 3", 0, 2));
        DbManager.getDaoSession().getPlanBookDao().insert(new PlanBook(null, "b3", "p2", false, 0, "", "Psalm 23", 0, 1));
    }

    @Test
    public void findSearchAndJoinAPlan() {
        PlanNewActivity.start(started.host, "me_scr");
        PlanNewActivity plans = AppHost.follow(started.host, PlanNewActivity.class);
        ViewPager pager = plans.findViewById(ResourceIds.viewPager);
        assertEquals("my plans and find plans", 2, pager.getAdapter().getCount());
        assertEquals("with no joined plan it opens on find plans", 1, pager.getCurrentItem());

        plans.findViewById(ResourceIds.searchPlan).performClick();
        SearchPlanActivity search = AppHost.follow(plans, SearchPlanActivity.class);
        org.greenrobot.eventbus.EventBus.getDefault().post(new app.model2.StringHolder("Words"));
        AppHost.idle();
        RecyclerView results = search.findViewById(ResourceIds.searchResultRc);
        assertEquals(1, results.getAdapter().getItemCount());

        results.getChildAt(0).performClick();
        JoinPlanActivity join = AppHost.follow(search, JoinPlanActivity.class);
        assertEquals("Words of Life", ((TextView) join.findViewById(ResourceIds.tvPlanTitle)).getText().toString());
        assertEquals(app.getString(StringResources.days_plan, "2"),
                ((TextView) join.findViewById(ResourceIds.tvPlanTotalDays)).getText().toString());
        join.findViewById(ResourceIds.startPlanCtv).performClick();
        AppHost.idle();

        MyPlan joined = UserProfile2.getMyPlan("p1");
        assertNotNull("the plan is joined", joined);
        assertEquals(0, joined.progress);
        assertTrue(join.isFinishing());
        Intent day = shadowOf(join).getNextStartedActivity();
        assertEquals(BookPlanDetailActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(1, day.getIntExtra("day", 0));
    }

    private static int starImage(ViewGroup stars, int index) {
        return shadowOf(((ImageView) stars.getChildAt(index)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void readDaysToTheEndThenRestart() {
        UserProfile2.addPlan(DbManager.getDaoSession().getPlanDao().load(1L));

        BookPlanDetailActivity.start(started.host, "p1", 1);
        BookPlanDetailActivity day1 = AppHost.follow(started.host, BookPlanDetailActivity.class);
        day1.findViewById(ResourceIds.ivRight).performClick();
        AppHost.idle();
        assertEquals(1, UserProfile2.getMyPlan("p1").progress);
        PlanResultActivity result = AppHost.follow(day1, PlanResultActivity.class);
        assertEquals(app.getString(StringResources.a_great_start),
                ((TextView) result.findViewById(ResourceIds.tv_title)).getText().toString());

        BookPlanDetailActivity.start(started.host, "p1", 2);
        BookPlanDetailActivity day2 = AppHost.follow(started.host, BookPlanDetailActivity.class);
        day2.findViewById(ResourceIds.ivRight).performClick();
        AppHost.idle();
        MyPlan done = UserProfile2.getMyPlan("p1");
        assertEquals(2, done.progress);
        assertEquals(Plan.HAVE_FINISHED, done.planState);
        PlanResultActivity end = AppHost.follow(day2, PlanResultActivity.class);
        assertEquals(app.getString(StringResources.you_made_it),
                ((TextView) end.findViewById(ResourceIds.tv_title)).getText().toString());
        // a finished plan can be rated: its stars fill up to the one tapped
        ViewGroup stars = end.findViewById(ResourceIds.llRate);
        assertEquals(View.VISIBLE, stars.getVisibility());
        assertEquals(5, stars.getChildCount());
        stars.getChildAt(3).performClick();
        assertEquals(DrawableIds.rate_star_filled_icon, starImage(stars, 3));
        assertEquals(DrawableIds.rate_star_unfilled_icon, starImage(stars, 4));

        // reading a done day again prompts no result
        BookPlanDetailActivity.start(started.host, "p1", 1);
        BookPlanDetailActivity again = AppHost.follow(started.host, BookPlanDetailActivity.class);
        again.findViewById(ResourceIds.ivRight).performClick();
        AppHost.idle();
        assertEquals(null, shadowOf(again).getNextStartedActivity());

        // joining a finished plan again restarts it
        JoinPlanActivity.start(started.host, "p1");
        JoinPlanActivity join = AppHost.follow(started.host, JoinPlanActivity.class);
        join.findViewById(ResourceIds.startPlanCtv).performClick();
        AppHost.idle();
        assertEquals(0, UserProfile2.getMyPlan("p1").progress);
        assertEquals(Plan.HAVE_ALREADY_STARTED, UserProfile2.getMyPlan("p1").planState);
    }
}
