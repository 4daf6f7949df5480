/*
 * Shows the verse numbers of one chapter in a five-column grid, with the selected verse in bold
 * green. newInstance stores the book, chapter and verse as arguments, and onCreate reads them
 * back. onViewCreated looks up the Book in MarkerRepository and sizes the grid from that chapter's
 * verse count. Between onCreate and onDestroy the fragment listens on the event bus: RangeEvent
 * and StatusEvent switch the book or chapter and reset the selection to verse 1. Tapping a verse
 * logs it, posts a ReadBookEntry, records it in QuickSearchHistory and finishes the host activity.
 */
package app.velberia.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remind.VelbeRiaManager;
import app.reading.bean.ReadBookEntry;
import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.storage.QuickSearchHistory;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.Book;
import com.selravel.utils.ViewFinder;

import marker.MarkerRepository;

import login2.EventBus;
import login2.RangeEvent;
import login2.StatusEvent;

import org.greenrobot.eventbus.ThreadMode;

import theme2.ThemeHelper;

public class ChapterVerseFragment extends Fragment {
    private int bookId;
    private int chapterId;
    private int verseId;

    private RecyclerView recyclerView;
    private VerseAdapter adapter;

    /**
     * Chapter and verse are 1-based, as the verse_counts[chapterId - 1] lookup and the i + 1
     * numbering show.
     */
    public static ChapterVerseFragment newInstance(int bookId, int chapterId, int verseId) {
        ChapterVerseFragment fragment = new ChapterVerseFragment();
        Bundle args = new Bundle();
        args.putInt("book_id", bookId);
        args.putInt("chapter_id", chapterId);
        args.putInt("verse_id", verseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only records the choice in QuickSearchHistory under the book's short name; the ReadBookEntry
     * posted before it is what carries the reading request.
     */
    private void openReading(int bookId, int chapterId, int verseId) {
        ReadBook readBook = new ReadBook(bookId, chapterId, verseId);
        Book book = MarkerRepository.instance.getBook(bookId);
        readBook.setBookName(book.shortName);
        QuickSearchHistory.getInstance().addHistory(readBook);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each missing key falls back to its own default (book 0, chapter 1, verse 1). If there
        // are no arguments at all, the fields keep 0, and chapter 0 is raised to 1 later.
        if (getArguments() != null) {
            bookId = getArguments().getInt("book_id", 0);
            chapterId = getArguments().getInt("chapter_id", 1);
            verseId = getArguments().getInt("verse_id", 1);
        }

        // The subscription lasts for the whole fragment lifetime, not just the view's. The
        // handlers do nothing until onViewCreated has created the adapter.
        if (!EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_verse, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this);
        }
    }

    /**
     * Delivery is on the main thread, so the adapter can be changed and refreshed directly. Events
     * of any other type are ignored.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        if (object instanceof RangeEvent) {
            RangeEvent event = (RangeEvent) object;
            if (adapter != null) {
                // The RangeEvent's start is used as the book id and its end as the 1-based
                // chapter.
                bookId = event.start;
                chapterId = event.end;
                Book book = MarkerRepository.instance.getBook(bookId);
                // Chapter values below 1 are raised to 1, so an end of 0 shows the first chapter
                // instead of indexing at -1.
                if (chapterId - 1 < 0) {
                    chapterId = 1;
                }

                // verse_counts is indexed from 0 by chapter: chapter 3 reads verse_counts[2].
                adapter.verseCount = book.verse_counts[chapterId - 1];
                adapter.selectedVerse = 1;
                adapter.notifyDataSetChanged();
            }
        } else if (object instanceof StatusEvent) {
            StatusEvent statusEvent = (StatusEvent) object;
            if (adapter != null) {
                // A StatusEvent switches to the book given by its status and always starts at
                // chapter 1.
                bookId = statusEvent.status;
                chapterId = 1;
                Book book = MarkerRepository.instance.getBook(bookId);

                adapter.verseCount = book.verse_counts[chapterId - 1];
                adapter.selectedVerse = 1;
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = (RecyclerView) ViewFinder.findView(view, ResourceIds.recycler_view);
        // Five verse numbers per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        recyclerView.setLayoutManager(gridLayoutManager);

        Book book = MarkerRepository.instance.getBook(bookId);
        // The same clamp as in onEvent, needed when the arguments were missing and chapterId is 0.
        if (chapterId - 1 < 0) {
            chapterId = 1;
        }
        // The initially highlighted verse comes from the arguments; later events reset it to 1.
        adapter = new VerseAdapter(verseId, book.verse_counts[chapterId - 1]);
        recyclerView.setAdapter(adapter);
    }

    private class VerseViewHolder extends RecyclerView.ViewHolder {
        TextView verseText;

        VerseViewHolder(View itemView) {
            super(itemView);
            verseText = (TextView) ViewFinder.findView(itemView, ResourceIds.tv_text);
        }
    }

    private class VerseAdapter extends RecyclerView.Adapter<VerseViewHolder> {
        private final ThemeHelper colors = ThemeHelper.getInstance();
        /**
         * A 1-based verse number, compared against position + 1 during binding.
         */
        public int selectedVerse;
        public int verseCount;

        public VerseAdapter(int selectedVerse, int verseCount) {
            this.selectedVerse = selectedVerse;
            this.verseCount = verseCount;
        }

        @Override
        public VerseViewHolder onCreateViewHolder(ViewGroup viewGroup, int index) {
            LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
            View view = layoutInflater.inflate(LayoutIds.item_overview, viewGroup, false);
            return new VerseViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // One cell per verse, so a chapter with 0 verses shows an empty grid.
            return verseCount;
        }

        @Override
        public void onBindViewHolder(VerseViewHolder verseViewHolder, int i) {
            // Position 0 is verse 1.
            int verseNum = i + 1;
            verseViewHolder.verseText.setText(String.valueOf(verseNum));
            if (verseNum == selectedVerse) {
                verseViewHolder.verseText.setTextColor(colors.getColor(AttrIds.commonThemeGreen));
                verseViewHolder.verseText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                verseViewHolder.verseText.setTextColor(colors.getColor(AttrIds.commonTextTitle));
                verseViewHolder.verseText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // The lambda captures this binding's position, which onVerseClicked turns back into a
            // 1-based verse.
            verseViewHolder.itemView.setOnClickListener(v -> onVerseClicked(i, v));
        }

        private void onVerseClicked(int id, View view) {
            // A tap is ignored if the fragment is no longer attached to an activity.
            if (getActivity() != null) {
                String bookName = VelbeRiaManager.getInstance().getBookName(bookId);
                // This runs before selectedVerse is reassigned, so the logged reference takes
                // the tapped verse from the position directly.
                AnalyzeHelper.getInstance().logSearchVerse(bookName + " " + chapterId + ":" + (id + 1));

                // The grid is not refreshed here, because the activity is finished a few lines
                // below.
                selectedVerse =  id + 1;
                ReadBook readBook = new ReadBook(bookId, chapterId, selectedVerse);
                EventBus.getBus().post(new ReadBookEntry(readBook, "search_c_2"));
                openReading(bookId, chapterId, selectedVerse);

                // Closes the host activity after the entry is posted and the history is recorded.
                getActivity().finish();
            }
        }
    }
}
