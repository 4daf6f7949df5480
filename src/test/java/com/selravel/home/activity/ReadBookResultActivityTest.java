/*
 * Robolectric tests of chapter completion and the book result screen, run with the TextServer
 * rule. The first opens the Bible tab and posts a ReadBookEntry to jump to John 3, then clicks the
 * button in the row below the last verse. It checks that the chapter is stored as read, that the
 * started ReadBookResultActivity shows the book's progress and moves on, that a second visit
 * offers the next chapter, and that BookProgressActivity lists the book. The second marks Ruth's
 * chapters read one by one and builds the result screen directly after each, checking the
 * percentage and the title.
 */
package com.selravel.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selravel.bean.ReadBook;
import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.storage.Prefkey;
import com.selravel.yuku.alkitab.base.widget.verses.VersesRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.reading.bean.ReadBookEntry;
import app.remind.VelbeRiaManager;
import events.EventBusUtils;
import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;

/** R8: a chapter marked read below its last verse; the book result shows the book's progress and goes on; the Me tab's book progress lists the book. */
@RunWith(RobolectricTestRunner.class)
public class ReadBookResultActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void markChapterReadSeeProgressAndGoOn() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        // Posting the entry on the event bus makes the Bible tab open book 42, chapter 3.
        EventBusUtils.post(new ReadBookEntry(new ReadBook(42, 3, 1), "search_word"));
        VersesRecyclerView verses = TextServer.shownVerses(bible);
        TextView mark = belowLastVerse(verses);
        assertEquals(bible.getString(R.string.mark_as_read), mark.getText().toString());
        mark.performClick();
        // Chapters are counted from zero here, so chapter 3 is checked as index 2.
        assertTrue(VelbeRiaManager.getInstance().isChapterRead(42, 2));

        Intent result = shadowOf(bible.requireActivity()).getNextStartedActivity();
        assertEquals(ReadBookResultActivity.class.getName(), result.getComponent().getClassName());
        ReadBookResultActivity screen = Robolectric.buildActivity(ReadBookResultActivity.class, result).setup().get();
        // 1 of 21 chapters is about 4.76%, which the screen shows rounded to 5%.
        assertEquals("5%", ((TextView) screen.findViewById(R.id.tv_progress_text)).getText().toString()); // 1 of John's 21 chapters
        assertEquals(screen.getString(R.string.a_great_start), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        // going on turns the Bible tab to the next chapter
        screen.findViewById(R.id.tvNextChapter).performClick();
        assertTrue(screen.isFinishing());
        // Going on from chapter 3 stores 4 as the chapter the Bible tab opens next.
        assertEquals(4, PrefsHelper.getInt(Prefkey.lastChapter, 0));

        // back on John 3, the read chapter offers the next one instead
        EventBusUtils.post(new ReadBookEntry(new ReadBook(42, 3, 1), "search_word"));
        // Posting the same entry reopens John 3; because the chapter is now read, the bottom row's
        // button offers the next chapter.
        TextView next = belowLastVerse(TextServer.shownVerses(bible));
        assertEquals(bible.getString(R.string.read_the_next_chapter), next.getText().toString());
        next.performClick();
        // The next-chapter button leads to the same stored chapter 4 as the result screen's button
        // did.
        assertEquals(4, PrefsHelper.getInt(Prefkey.lastChapter, 0));

        // the Me tab's book progress lists John, 1 of 21 chapters read
        BookProgressActivity progress = Robolectric.buildActivity(BookProgressActivity.class).setup().get();
        RecyclerView ongoing = progress.findViewById(R.id.recycler_view_on_going);
        // RecyclerView children exist only after layout, so getChildAt(0) would return null
        // without this step.
        TextServer.layout(ongoing);
        assertEquals("John", ((TextView) ongoing.getChildAt(0).findViewById(R.id.tv_book_name)).getText().toString());
        // The count is 1 because only one chapter of John was marked read.
        assertEquals("1", ((TextView) ongoing.getChildAt(0).findViewById(R.id.tv_read_count)).getText().toString());
    }

    @Test
    public void resultTipsFollowTheBooksProgress() {
        TextServer.openBibleTab();
        VelbeRiaManager books = VelbeRiaManager.getInstance();
        // Marking indices 0 and 1 makes 2 of Ruth's 4 chapters read, which the result screen shows
        // as 50%.
        books.markChapterRead(7, 0); // Ruth, 4 chapters
        books.markChapterRead(7, 1);
        ReadBookResultActivity half = result(7, 2);
        assertEquals("50%", ((TextView) half.findViewById(R.id.tv_progress_text)).getText().toString());
        assertEquals(half.getString(R.string.well_done), ((TextView) half.findViewById(R.id.tv_title)).getText().toString());

        // A third chapter gives 3 of 4, shown as 75%, and a different title.
        books.markChapterRead(7, 2);
        ReadBookResultActivity third = result(7, 3);
        assertEquals("75%", ((TextView) third.findViewById(R.id.tv_progress_text)).getText().toString());
        assertEquals(third.getString(R.string.you_re_great), ((TextView) third.findViewById(R.id.tv_title)).getText().toString());

        // With all 4 chapters read the screen shows 100%, and its button offers the next book
        // instead of the next chapter.
        books.markChapterRead(7, 3);
        ReadBookResultActivity end = result(7, 4);
        assertEquals("100%", ((TextView) end.findViewById(R.id.tv_progress_text)).getText().toString());
        assertEquals(end.getString(R.string.god_be_with_you_new), ((TextView) end.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(end.getString(R.string.read_the_next_book), ((TextView) end.findViewById(R.id.tvNextChapter)).getText().toString());
    }

    /**
     * Builds the result screen from an explicit intent, so a test can pick any book and chapter
     * without going through the mark-read button; the screen reads the progress stored at the
     * moment it is built.
     */
    private static ReadBookResultActivity result(int bookId, int chapter) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ReadBookResultActivity.class)
                .putExtra("bookId", bookId).putExtra("chapterId", chapter); // as ReadBookResultActivity.start puts them
        return Robolectric.buildActivity(ReadBookResultActivity.class, open).setup().get();
    }

    /** The mark-complete button of the row below a chapter's last verse. */
    private static TextView belowLastVerse(VersesRecyclerView verses) {
        // The last position is taken as the row below the verses. Scrolling there and laying out
        // makes its view holder exist, because findViewHolderForAdapterPosition returns null for
        // rows that are not laid out.
        int last = verses.getAdapter().getItemCount() - 1;
        verses.scrollToPosition(last);
        TextServer.layout(verses);
        return verses.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.readComplete);
    }
}
