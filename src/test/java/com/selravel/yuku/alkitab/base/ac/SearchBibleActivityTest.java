/*
 * Runs the Bible search, opened from the Bible tab's search icon, against the local server's King
 * James text. The main case searches "world" and narrows the hits through the testament and book
 * popups. It then opens a hit and expects the reader's last position to be saved, and reopens
 * search to find the query in its history. Other cases check that the history list is changed on
 * the main thread, that a failing search closes its progress dialog, and that a new search keeps
 * the testament filter but resets the book filter.
 */
package com.selravel.yuku.alkitab.base.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.home.view.fragment.VelbeRiaFragment;
import com.selravel.yuku.alkitab.base.TextServer;
import com.selravel.yuku.alkitab.base.storage.Prefkey;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import app.binding.NewVelbeRiaBinding;
import app.binding.SearchBibleBinding;
import biblesearch.SuggestionAdapter;
import biblesearch.SuggestionList;
import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;
import rx.Observable;
import rx.plugins.RxJavaHooks;

/** R3: the Bible tab's search finds the words, narrows them by testament and book, opens a hit in the reader and keeps the query in its history. */
@RunWith(RobolectricTestRunner.class)
public class SearchBibleActivityTest {
    @Rule
    public final TextServer server = new TextServer();

    @Test
    public void searchFilterOpenAndHistory() {
        VelbeRiaFragment bible = TextServer.openBibleTab();
        FragmentActivity host = bible.requireActivity();
        NewVelbeRiaBinding tab = NewVelbeRiaBinding.bind(bible.requireView());

        tab.ivSearchWord.performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SearchBibleActivity.class.getName(), open.getComponent().getClassName());
        // The search screen is built from the intent the icon started, since Robolectric does not
        // launch it.
        SearchBibleActivity search = Robolectric.buildActivity(SearchBibleActivity.class, open).setup().get();
        SearchBibleBinding screen = SearchBibleBinding.bind(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));

        screen.commonSearchView.setSearchText("world", false);
        TextView edit = search.findViewById(R.id.searchEdit);
        // Firing the keyboard's search action on the edit field submits the query as a user would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results arrive off the main thread, so the main looper is run until the result list has
        // an adapter.
        TextServer.idleUntil(() -> screen.searchResultRv.getAdapter() != null);
        // "world" is in 252 verses of the King James text
        assertEquals(252, hits(screen));

        // the testament filter: 46 of them are in the Old Testament, 206 in the New
        screen.testamentFilterAreaView.performClick();
        // Each filter tap shows a popup, and the latest one is the one just opened.
        popup().getContentView().findViewById(R.id.otRb).performClick();
        // Changing the testament reruns the filtering, so the count is waited on: 46 Old plus 206
        // New makes the 252.
        TextServer.idleUntil(() -> hits(screen) == 46);
        screen.testamentFilterAreaView.performClick();
        popup().getContentView().findViewById(R.id.ntRb).performClick();
        TextServer.idleUntil(() -> hits(screen) == 206);

        // the book filter offers the books of the hits, in the Bible's order
        screen.bookFilterAreaView.performClick();
        View books = popup().getContentView();
        RecyclerView bookList = books.findViewById(R.id.booksRv);
        // Scrolling and laying out gets position 3 bound. With the New Testament filter on, John
        // is the fourth book with hits, at position 3.
        bookList.scrollToPosition(3);
        layout(bookList);
        TextView john = bookList.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.filterBookNameTv);
        assertEquals("John", john.getText().toString());
        john.performClick();
        books.findViewById(R.id.okTv).performClick();
        // Picking one book changes the filter label to the one-book count string, and 59 of the
        // New Testament hits are in John.
        assertEquals(search.getString(R.string.book_with_count, "1"), screen.bookFilterTv.getText().toString());
        assertEquals(59, hits(screen));

        // a hit (the first, below the count header) opens the reader at its verse
        layout(screen.searchResultRv);
        // Child 0 is the count header, so child 1 is the first hit, John 1:9, which the saved last
        // book, chapter and verse confirm.
        screen.searchResultRv.getChildAt(1).performClick();
        assertTrue(search.isFinishing());
        TextServer.idleUntil(() -> PrefsHelper.getInt(Prefkey.lastBookId, 0) == 42);
        assertEquals(1, PrefsHelper.getInt(Prefkey.lastChapter, 0));
        assertEquals(9, PrefsHelper.getInt(Prefkey.lastVerse, 0));

        // the query stays in the search history, shown when the search opens again
        SearchBibleActivity again = Robolectric.buildActivity(SearchBibleActivity.class, open).setup().get();
        SearchBibleBinding next = SearchBibleBinding.bind(((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
        TextServer.idleUntil(() -> next.historyRv.getAdapter() != null);
        assertEquals(View.VISIBLE, next.llSearch.getVisibility());
        layout(next.historyRv);
        assertTrue(((TextView) next.historyRv.getChildAt(0).findViewById(android.R.id.text1)).getText().toString().contains("world"));
    }

    @Test
    public void searchChangesTheHistoryListOnTheMainThread() {
        SearchBibleActivity search = Robolectric.buildActivity(SearchBibleActivity.class).setup().get();
        Thread[] changedOn = new Thread[1];
        ((SuggestionAdapter) ((RecyclerView) search.findViewById(R.id.historyRv)).getAdapter()).setNewData(new ArrayList<SuggestionList.Item>() {
            @Override
            public void clear() {
                changedOn[0] = Thread.currentThread();
                super.clear();
            }
        });
        search.search("world");
        TextServer.idleUntil(() -> changedOn[0] != null);
        assertEquals(Looper.getMainLooper().getThread(), changedOn[0]);
    }

    @Test
    public void failedSearchClosesItsProgressDialog() {
        SearchBibleActivity search = Robolectric.buildActivity(SearchBibleActivity.class).setup().get();
        // the verse search fails, as on a database error
        RxJavaHooks.setOnObservableStart((o, f) -> (Observable.OnSubscribe<Object>) s -> s.onError(new SQLiteException("disk I/O error")));
        try {
            search.search("world");
            // The progress dialog the search showed must be closed after the error.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            RxJavaHooks.reset();
        }
    }

    @Test
    public void newSearchKeepsTheTestamentAndDropsTheBooksOfTheOldHits() {
        SearchBibleActivity search = Robolectric.buildActivity(SearchBibleActivity.class).setup().get();
        SearchBibleBinding screen = SearchBibleBinding.bind(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));
        search.search("god");
        TextServer.idleUntil(() -> screen.searchResultRv.getAdapter() != null);
        screen.testamentFilterAreaView.performClick();
        popup().getContentView().findViewById(R.id.ntRb).performClick();
        screen.bookFilterAreaView.performClick();
        View books = popup().getContentView();
        RecyclerView bookList = books.findViewById(R.id.booksRv);
        layout(bookList);
        // The first book with New Testament hits for "god" is picked, so that a book filter is
        // active before the new search.
        bookList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.filterBookNameTv).performClick();
        books.findViewById(R.id.okTv).performClick();
        RecyclerView.Adapter before = screen.searchResultRv.getAdapter();

        search.search("world");
        // The adapter instance changes when the new results arrive, which ends the wait.
        TextServer.idleUntil(() -> screen.searchResultRv.getAdapter() != before);
        // the New Testament's 206 of the 252, from all its books
        assertEquals(206, hits(screen));
        assertEquals(search.getString(R.string.all_book), screen.bookFilterTv.getText().toString());
    }

    /** The hits listed, less the count header above them. */
    private static int hits(SearchBibleBinding screen) {
        // For the main query the adapter holds 253 items: the header and the 252 hits.
        return screen.searchResultRv.getAdapter().getItemCount() - 1;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Measures and lays out at a fixed 1080 by 5000, so the lists create the row views the tests
     * read.
     */
    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }
}
