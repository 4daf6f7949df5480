/*
 * Robolectric tests of the plan screens backed by PlanDB. The first saves a one-day plan whose day
 * holds two passages, opens the reader with that day's verses and the plan as extras, and taps
 * next twice. The first tap moves to the second passage without completing the day; the second
 * completes it, finishes the reader and starts PlanCompletedActivity. The second test opens the
 * day list for a plan saved without a start.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selravel.bean.DailyVerse;
import com.selravel.bean.MultiLanguageTitle;
import com.selravel.bean.PlanDaily;
import com.selravel.bean.PlanProject;
import com.selravel.storage.db.util.PlanDB;
import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import kjv.bible.kingjamesbible.R;

/** P2 on the older plan reader: read a day's passages one after another; the last one completes the day. */
@RunWith(RobolectricTestRunner.class)
public class PlanReadActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void readingTheDaysPassagesCompletesTheDay() {
        PlanProject plan = new PlanProject();
        plan.name = "genesis";
        plan.duration = 1;
        PlanDB.savePlan(plan, true);
        PlanDaily daily = new PlanDaily();
        daily.planName = plan.name;
        daily.verses = new ArrayList<>();
        // The single inner list is the day's passage list; with duration 1 it is day 1, which
        // getDailyVerse(plan.name, 1) reads back below.
        daily.verses.add(new ArrayList<>(Arrays.asList("0:1:1-3", "0:1:4-6")));
        PlanDB.saveDailyPlan(daily);
        ArrayList<DailyVerse> day = PlanDB.getDailyVerse(plan.name, 1);

        // The reader gets its day from these extras: the verse list, the plan, and day 1 as both
        // verse_of_day and day_of_plan.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PlanReadActivity.class)
                .putExtra("verse_info", day).putExtra("plan_project", plan)
                .putExtra("verse_of_day", 1).putExtra("day_of_plan", 1);
        PlanReadActivity screen = Robolectric.buildActivity(PlanReadActivity.class, open).setup().get();
        TextView bookInfo = screen.findViewById(R.id.tv_book_info);
        // The book info ends with the chapter and verse range of the current passage, here the
        // first one's 1:1-3.
        assertTrue(bookInfo.getText().toString(), bookInfo.getText().toString().endsWith(" 1:1-3"));

        screen.findViewById(R.id.btn_next).performClick(); // on to the second passage
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bookInfo.getText().toString(), bookInfo.getText().toString().endsWith(" 1:4-6"));
        assertFalse(PlanDB.isDailyVerseComplete(plan.name, 1)); // the first passage is read, not the second

        screen.findViewById(R.id.btn_next).performClick(); // now the done button
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlanDB.isDailyVerseComplete(plan.name, 1));
        assertTrue(screen.isFinishing());
        assertEquals(PlanCompletedActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSavedPlanNotYetStartedOpensOnDayOne() {
        PlanProject plan = new PlanProject();
        plan.name = "genesis";
        plan.duration = 3;
        plan.title = new MultiLanguageTitle();
        PlanDB.savePlan(plan, false); // saved, not started: no start date yet
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DailyPlanActivity.class).putExtra("plan_project", plan);
        DailyPlanActivity screen = Robolectric.buildActivity(DailyPlanActivity.class, open).setup().get();
        LinearLayout verses = screen.findViewById(R.id.ll_verses);
        // With no start date the list still begins at day 1, shown as the day label, a space and
        // the number.
        assertEquals(screen.getString(R.string.day) + " 1", ((TextView) verses.getChildAt(0)).getText().toString());
    }
}
