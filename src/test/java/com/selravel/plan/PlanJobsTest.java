/*
 * Exercises the reading-plan flows through real screens, each launched from the AppHost rule's
 * host activity and picked up with AppHost.follow. One LocalServer is started before all tests of
 * the class and stopped after them. The tests search for and join a plan, read a two-day plan to
 * its end and restart it, keep the verse bar across pager pages, and serialize the plan list rows.
 * Joined plans and their progress are read back from UserProfile2, and plans by id from
 * PlanRepository.
 */
package com.selravel.plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.selravel.plan.entity.PlanHeadRecommend;
import com.selravel.plan.entity.PlanMultiEntity;
import com.selravel.plan.entity.PlanTopicContent;
import com.selravel.plan.entity.PlanTopicTitles;
import com.selravel.plan.entity.Topic;
import com.selravel.widget.CommonSearchView;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.plan.PlanHelper;
import app.plan.UserProfile2;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.StringResources;
import plans.PlanRepository;
import app.dalneza.LocalServer;

/** P1 and P2: find and join a plan of the shipped catalogue, read its days, see the result, restart it. */
@RunWith(RobolectricTestRunner.class)
public class PlanJobsTest {
    /**
     * The rule's host activity is the starting point that every start call in these tests launches
     * from.
     */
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

    /** The plan screens as the Me tab's plan row opens them; on a first start they store the shipped catalogue. */
    private PlanNewActivity openPlans() {
        PlanNewActivity.start(started.host, "me_scr");
        // Returns the PlanNewActivity that the preceding start call launched from the host.
        return AppHost.follow(started.host, PlanNewActivity.class);
    }

    @Test
    public void findSearchAndJoinAPlan() {
        PlanNewActivity plans = openPlans();
        ViewPager pager = plans.findViewById(ResourceIds.viewPager);
        // The pager holds two pages, and index 1 is find plans. It opens there because no plan is
        // joined at this point.
        assertEquals("my plans and find plans", 2, pager.getAdapter().getCount());
        assertEquals("with no joined plan it opens on find plans", 1, pager.getCurrentItem());
        // a plan listed under two topics keeps its three days once
        assertEquals(3, PlanRepository.getBooks("plan_good_shepherd").size());

        // The query is set in the search view and then submitted by an explicit tap on go; idling
        // afterwards lets the result list fill before it is counted.
        plans.findViewById(ResourceIds.searchPlan).performClick();
        SearchPlanActivity search = AppHost.follow(plans, SearchPlanActivity.class);
        ((CommonSearchView) search.findViewById(ResourceIds.commonSearchView)).setSearchText("shepherd", false);
        search.findViewById(ResourceIds.tvGo).performClick();
        AppHost.idle();
        RecyclerView results = search.findViewById(ResourceIds.searchResultRc);
        // Exactly one plan title matches "shepherd".
        assertEquals(1, results.getAdapter().getItemCount());

        results.getChildAt(0).performClick();
        JoinPlanActivity join = AppHost.follow(search, JoinPlanActivity.class);
        assertEquals("The Good Shepherd", ((TextView) join.findViewById(ResourceIds.tvPlanTitle)).getText().toString());
        // The days label is days_plan formatted with "3", matching the three days PlanRepository
        // counted above.
        assertEquals(app.getString(StringResources.days_plan, "3"),
                ((TextView) join.findViewById(ResourceIds.tvPlanTotalDays)).getText().toString());
        // Starting the plan must join it with progress 0, finish the join screen and open day 1 of
        // the plan.
        join.findViewById(ResourceIds.startPlanCtv).performClick();
        AppHost.idle();

        MyPlan joined = UserProfile2.getMyPlan("plan_good_shepherd");
        assertNotNull("the plan is joined", joined);
        assertEquals(0, joined.progress);
        assertTrue(join.isFinishing());
        Intent day = shadowOf(join).getNextStartedActivity();
        assertEquals(BookPlanDetailActivity.class.getName(), day.getComponent().getClassName());
        // The default 0 is passed so that a missing day extra fails the check instead of passing
        // as 1.
        assertEquals(1, day.getIntExtra("day", 0));
    }

    @Test
    public void searchALetterOfSeveralTopicsListsEveryMatchingPlan() {
        PlanNewActivity plans = openPlans();
        plans.findViewById(ResourceIds.searchPlan).performClick();
        SearchPlanActivity search = AppHost.follow(plans, SearchPlanActivity.class);
        // "e" is in every topic title and every plan title of the shipped catalogue
        ((CommonSearchView) search.findViewById(ResourceIds.commonSearchView)).setSearchText("e", false);
        search.findViewById(ResourceIds.tvGo).performClick();
        AppHost.idle();
        RecyclerView results = search.findViewById(ResourceIds.searchResultRc);
        // Five rows come back for "e", so this count moves with any change to the shipped
        // catalogue's plans.
        assertEquals(5, results.getAdapter().getItemCount());
    }

    /** Reads a day of the shipped two-day verse plan: its devotion page, then its passage, then done. */
    private BookPlanDetailActivity readDay(int day) {
        BookPlanDetailActivity.start(started.host, "plan_god_so_loved", day);
        BookPlanDetailActivity read = AppHost.follow(started.host, BookPlanDetailActivity.class);
        ViewPager pages = read.findViewById(ResourceIds.viewPager);
        assertEquals("the devotion and the passage", 2, pages.getAdapter().getCount());
        // Two taps are needed. The first only turns the pager from the devotion to the passage.
        // The second is made on the last page, and the test expects that tap to record the day.
        read.findViewById(ResourceIds.ivRight).performClick();
        AppHost.idle();
        read.findViewById(ResourceIds.ivRight).performClick();
        AppHost.idle();
        return read;
    }

    @Test
    public void readDaysToTheEndThenRestart() {
        // Opened only for its side effect of storing the catalogue, so getPlan below can find the
        // plan; the returned activity is unused.
        openPlans();
        // The plan is joined directly in the profile, skipping the join screen.
        UserProfile2.addPlan(PlanRepository.getPlan("plan_god_so_loved"));

        BookPlanDetailActivity day1 = readDay(1);
        // Progress counts days read: 1 of the plan's 2 after day 1, which brings up the
        // a_great_start result.
        assertEquals(1, UserProfile2.getMyPlan("plan_god_so_loved").progress);
        PlanResultActivity result = AppHost.follow(day1, PlanResultActivity.class);
        assertEquals(app.getString(StringResources.a_great_start),
                ((TextView) result.findViewById(ResourceIds.tv_title)).getText().toString());

        BookPlanDetailActivity day2 = readDay(2);
        MyPlan done = UserProfile2.getMyPlan("plan_god_so_loved");
        // After day 2, progress 2 reaches the plan's length. The state must then be HAVE_FINISHED
        // and the result title you_made_it.
        assertEquals(2, done.progress);
        assertEquals(Plan.HAVE_FINISHED, done.planState);
        PlanResultActivity end = AppHost.follow(day2, PlanResultActivity.class);
        assertEquals(app.getString(StringResources.you_made_it),
                ((TextView) end.findViewById(ResourceIds.tv_title)).getText().toString());
        // rating it three stars fills the first three of five
        ViewGroup stars = end.findViewById(ResourceIds.llRate);
        // Child 2 is the third star. The loop expects children 0–2 to carry the filled drawable
        // and 3–4 the unfilled one, compared by the resource id each drawable was created from.
        stars.getChildAt(2).performClick();
        assertEquals(5, stars.getChildCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(i <= 2 ? DrawableIds.rate_star_filled_icon : DrawableIds.rate_star_unfilled_icon,
                    shadowOf(((ImageView) stars.getChildAt(i)).getDrawable()).getCreatedFromResId());
        }

        // reading a done day again prompts no result
        BookPlanDetailActivity again = readDay(1);
        // A null next activity means rereading day 1 of a finished plan opened no result screen.
        assertEquals(null, shadowOf(again).getNextStartedActivity());

        // joining a finished plan again restarts it
        JoinPlanActivity.start(started.host, "plan_god_so_loved");
        JoinPlanActivity join = AppHost.follow(started.host, JoinPlanActivity.class);
        join.findViewById(ResourceIds.startPlanCtv).performClick();
        AppHost.idle();
        // Restarting resets progress to 0 and sets the state back to HAVE_ALREADY_STARTED.
        assertEquals(0, UserProfile2.getMyPlan("plan_god_so_loved").progress);
        assertEquals(Plan.HAVE_ALREADY_STARTED, UserProfile2.getMyPlan("plan_god_so_loved").planState);
    }

    @Test
    public void copyOnTheDevotionPageAfterPickingAVerseOfThePassage() {
        openPlans();
        BookPlanDetailActivity.start(started.host, "plan_god_so_loved", 1);
        BookPlanDetailActivity read = AppHost.follow(started.host, BookPlanDetailActivity.class);
        // A single tap moves to the passage page without completing the day, so the verse list
        // there can be used.
        read.findViewById(ResourceIds.ivRight).performClick();
        AppHost.idle();
        // Selects a verse in the passage's verse list through TextServer.tapVerse, which makes the
        // verse bar appear.
        TextServer.tapVerse(read.findViewById(ResourceIds.lsSplit0), 16);
        AppHost.idle();
        View bar = read.findViewById(ResourceIds.read_BottomBar);
        assertEquals("picking a verse shows the verse bar", View.VISIBLE, bar.getVisibility());

        // back on the devotion page, the bar is still up and its copy is tapped
        read.findViewById(ResourceIds.ivLeft).performClick();
        AppHost.idle();
        ViewPager pages = read.findViewById(ResourceIds.viewPager);
        assertEquals(0, pages.getCurrentItem());
        bar.findViewById(ResourceIds.ll_copy).performClick();
        AppHost.idle();
        // The check is only that copying from the devotion page leaves the screen open.
        assertFalse(read.isFinishing());
    }

    /** The plan list's rows, built as its screen builds them, pass through an object stream as a bundle would carry them. */
    @Test
    public void planListRowsSerialize() throws Exception {
        Topic topic = new Topic(1L, "faith", "Faith", "", "");
        // One topic with four plans; the head row built from it is expected to keep three of them.
        topic.planList = new ArrayList<>(Arrays.asList(new Plan(), new Plan(), new Plan(), new Plan()));
        List<Topic> topics = Collections.singletonList(topic);
        ArrayList<PlanMultiEntity> rows = new ArrayList<>(Arrays.asList(
                new PlanMultiEntity(PlanMultiEntity.TYPE_TOPIC, new PlanHeadRecommend(PlanHelper.INSTANCE.selectRecommendPlans(topics))),
                new PlanMultiEntity(PlanMultiEntity.TYPE_BOTTOM, new PlanTopicTitles(PlanHelper.INSTANCE.getTopicTypePairs(topics))),
                new PlanMultiEntity(3, new PlanTopicContent(topic))));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // A Java serialization round trip; writeObject throws if any object reachable from the
        // rows is not serializable.
        new ObjectOutputStream(bytes).writeObject(rows);
        List<?> back = (List<?>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(3, ((PlanMultiEntity) back.get(0)).getHeadRecommendPlan().getHeadRecommendPlanList().size());
    }
}
