package com.selravel.yuku.alkitab.base.ac;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

import app.binding.NewVelbeRiaBinding;
import app.binding.SearchBibleBinding;
import kjv.bible.kingjamesbible.R;
import prefs.PrefsHelper;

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
        SearchBibleActivity search = Robolectric.buildActivity(SearchBibleActivity.class, open).setup().get();
        SearchBibleBinding screen = SearchBibleBinding.bind(((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0));

        screen.commonSearchView.setSearchText("world", false);
        TextView edit = search.findViewById(R.id.searchEdit);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextServer.idleUntil(() -> screen.searchResultRv.getAdapter() != null);
        // "world" is in John 3:16, 17 (three times) and 19
        assertEquals(3, hits(screen));

        // the testament filter: the Old Testament has none of them
        screen.testamentFilterAreaView.performClick();
        popup().getContentView().findViewById(R.id.otRb).performClick();
        TextServer.idleUntil(() -> screen.emptyView.layout.getVisibility() == View.VISIBLE);
        screen.testamentFilterAreaView.performClick();
        popup().getContentView().findViewById(R.id.ntRb).performClick();
        TextServer.idleUntil(() -> screen.searchResultRv.getVisibility() == View.VISIBLE);
        assertEquals(3, hits(screen));

        // the book filter offers the books of the hits
        screen.bookFilterAreaView.performClick();
        View books = popup().getContentView();
        RecyclerView bookList = books.findViewById(R.id.booksRv);
        layout(bookList);
        TextView john = bookList.getChildAt(0).findViewById(R.id.filterBookNameTv);
        assertEquals("John", john.getText().toString());
        john.performClick();
        books.findViewById(R.id.okTv).performClick();
        assertEquals(search.getString(R.string.book_with_count, "1"), screen.bookFilterTv.getText().toString());
        assertEquals(3, hits(screen));

        // a hit (the first, below the count header) opens the reader at its verse
        layout(screen.searchResultRv);
        screen.searchResultRv.getChildAt(1).performClick();
        assertTrue(search.isFinishing());
        TextServer.idleUntil(() -> PrefsHelper.getInt(Prefkey.lastBookId, 0) == 42);
        assertEquals(3, PrefsHelper.getInt(Prefkey.lastChapter, 0));
        assertEquals(16, PrefsHelper.getInt(Prefkey.lastVerse, 0));

        // the query stays in the search history, shown when the search opens again
        SearchBibleActivity again = Robolectric.buildActivity(SearchBibleActivity.class, open).setup().get();
        SearchBibleBinding next = SearchBibleBinding.bind(((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0));
        TextServer.idleUntil(() -> next.historyRv.getAdapter() != null);
        assertEquals(View.VISIBLE, next.llSearch.getVisibility());
        layout(next.historyRv);
        assertTrue(((TextView) next.historyRv.getChildAt(0).findViewById(android.R.id.text1)).getText().toString().contains("world"));
    }

    /** The hits listed, less the count header above them. */
    private static int hits(SearchBibleBinding screen) {
        return screen.searchResultRv.getAdapter().getItemCount() - 1;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void layout(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
    }
}
