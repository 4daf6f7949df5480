/*
 * Robolectric tests of reading progress kept by the VelbeRiaManager singleton. The first marks
 * chapters read, opens the progress screen through its start method from a host, and checks the
 * three rounded shares and the book list. The second waits for the home Bible tab to load, opens
 * one book's chapter list, taps a chapter and checks that the tab's pager and title move to it.
 */
package com.selravel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.bean.ReadBook;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.velberia.model.Book;
import com.selravel.velberia.view.activity.ReadProgressDetailActivity;
import com.selravel.yuku.alkitab.base.TextServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.NewVelbeRiaBinding;
import app.remind.VelbeRiaManager;
import kjv.bible.kingjamesbible.R;

/** R8: the read-progress screen's tabs show the overall, Old and New Testament shares of read chapters and list the books. */
@RunWith(RobolectricTestRunner.class)
public class ReadProgressActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void tabsShowTheReadShares() {
        TextServer.openBibleTab();
        VelbeRiaManager books = VelbeRiaManager.getInstance();
        // Chapter indices here are zero based: 0 to 3 mark a four-chapter book as wholly read.
        for (int chapter = 0; chapter < 4; chapter++) {
            books.markChapterRead(7, chapter); // Ruth, all 4 chapters
        }
        books.markChapterRead(64, 0); // Jude, its one chapter

        Activity host = Robolectric.buildActivity(Activity.class).setup().get(); // as the Me tab starts it
        ReadProgressActivity.start(host);
        Intent open = shadowOf(host).getNextStartedActivity();
        ReadProgressActivity screen = Robolectric.buildActivity(ReadProgressActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Shares are rounded to one decimal, not cut: 5/1189 is 0.42%, 4/929 is 0.43% and 1/260 is
        // 0.38%, which shows as 0.4. Only the overall figure has no percent sign.
        assertEquals("0.4", ((TextView) screen.findViewById(R.id.txtv_ReadPercent)).getText().toString()); // 5 of 1189
        assertEquals("0.4%", ((TextView) screen.findViewById(R.id.txtv_OldPercent)).getText().toString()); // 4 of 929
        assertEquals("0.4%", ((TextView) screen.findViewById(R.id.txtv_NewPercent)).getText().toString()); // 1 of 260
        RecyclerView oldBooks = screen.findViewById(R.id.recyclerView);
        // The first tab's list holds 39 rows, one per Old Testament book.
        assertEquals(39, oldBooks.getAdapter().getItemCount());
    }

    /** R8: a chapter tapped on a book's progress turns the Bible tab to it, and the tab's title names it. */
    @Test
    public void chapterOfABooksProgressOpensInTheBibleTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainActivity.getHomeHost(main).selectTab("VelbeRiaFragment");
        // Waits until the Bible fragment has a view, and then until its title is filled, so the
        // tab's first load is done before the chapter changes.
        TextServer.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VelbeRiaFragment && f.getView() != null));
        VelbeRiaFragment bible = (VelbeRiaFragment) main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof VelbeRiaFragment).findFirst().get();
        TextView title = NewVelbeRiaBinding.bind(bible.requireView()).txtvChapter;
        TextServer.idleUntil(() -> title.getText().length() > 0);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Book psalms = VelbeRiaManager.getInstance().getBook(18);
        ReadProgressDetailActivity.start(host, psalms);
        ReadProgressDetailActivity detail = Robolectric.buildActivity(ReadProgressDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        // The chapter list is a support-library RecyclerView, so the androidx type imported above
        // would not match it.
        android.support.v7.widget.RecyclerView chapters = detail.findViewById(R.id.recyclerView);
        // A view holder exists only for a laid-out position, so the list is scrolled and laid out
        // before position 22, the 23rd chapter, is clicked.
        chapters.scrollToPosition(22);
        TextServer.layout(chapters);
        chapters.findViewHolderForAdapterPosition(22).itemView.performClick();

        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's current page indexes the read-books list; the tapped position 22 should show
        // as book 18, chapter 23.
        ReadBook shown = VelbeRiaManager.getInstance().getReadBooks().get(NewVelbeRiaBinding.bind(bible.requireView()).vpReadPager.getCurrentItem());
        assertEquals("Psalms 23", "18 23", shown.bookId + " " + shown.chapter);
        assertEquals("Psalms 23", title.getText().toString());
    }
}
