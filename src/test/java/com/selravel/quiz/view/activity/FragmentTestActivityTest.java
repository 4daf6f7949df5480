/*
 * Builds FragmentTestActivity with a TextServer rule and checks its chapter pager. One case seeds
 * the last-read position in PrefStorage before creation, then follows a tap on next and the
 * position that gets saved. The other holds the RxJava 1 IO scheduler while the activity pauses
 * and resumes, then releases the queued loads and counts the pages. In both, TextServer.idleUntil
 * is the wait for the chapters, which load asynchronously.
 */
package com.selravel.quiz.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.selravel.manager.BibleManager;
import com.selravel.storage.PrefStorage;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.storage.Prefkey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import kjv.bible.kingjamesbible.R;
import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

/** R1 in the older Bible tab (NewVelbeRiaUIFragment, hosted by FragmentTestActivity): it opens at the last chapter read; the next arrow turns the page. */
@RunWith(RobolectricTestRunner.class)
public class FragmentTestActivityTest {
    /**
     * As a rule the server is set up and torn down around each case.
     */
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void opensAtTheLastChapterReadAndNextTurnsThePage() {
        // These are written before the activity is built so creation reads them: book 42, chapter
        // 3, verse 1.
        PrefStorage.putInt(Prefkey.lastBookId, 42);
        PrefStorage.putInt(Prefkey.lastChapter, 3);
        PrefStorage.putInt(Prefkey.lastVerse, 1);
        FragmentTestActivity activity = Robolectric.buildActivity(FragmentTestActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        TextView title = activity.findViewById(R.id.titleText);
        TextServer.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);

        // The leading space means chapter 3 matches but 13 or 23 would not.
        assertTrue(title.getText().toString(), title.getText().toString().endsWith(" 3"));
        int page = pager.getCurrentItem();
        activity.findViewById(R.id.nextButton).performClick();
        TextServer.idleUntil(() -> pager.getCurrentItem() == page + 1);

        assertEquals(page + 1, pager.getCurrentItem());
        // Chapter 3 plus one page gives 4; the default 0 shows up if nothing was saved.
        assertEquals("the page turned is saved as the last chapter read", 4, PrefStorage.getInt(Prefkey.lastChapter, 0));
    }

    @Test
    public void backOnTheTabWhileChaptersLoadShowsEachChapterOnce() {
        TestScheduler io = new TestScheduler(); // holds the chapter loads until both have started
        // Every Schedulers.io() call inside this window gets the held scheduler.
        RxJavaHooks.setOnIOScheduler(scheduler -> io);
        ActivityController<FragmentTestActivity> screen;
        try {
            screen = Robolectric.buildActivity(FragmentTestActivity.class).setup();
            screen.pause().resume(); // the user leaves and comes back before the chapters are in
            // The queued loads run only now, after pause and resume, so both loads have been
            // subscribed before either delivers.
            io.triggerActions();
        } finally {
            // The hook is reset in finally so later code gets the normal IO scheduler.
            RxJavaHooks.reset();
        }
        ViewPager pager = screen.get().findViewById(R.id.viewPager);
        TextServer.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0);

        // One page per read book; a chapter delivered twice would show as extra pages.
        assertEquals(BibleManager.getInstance().getReadBooks().size(), pager.getAdapter().getCount());
    }
}
