/*
 * Shows a grid of verse numbers, five per row, for the current book and chapter. The starting
 * values come from the fragment arguments. ChapterSelectedEvent and BookSelectedEvent reload the
 * verse count and reset the selection to verse 1. Tapping a verse logs it, posts a ReadBookEntry,
 * saves it as search history and finishes the hosting activity.
 */
package com.selravel.velberia.view.fragment;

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

import app.remind.ThemeManager;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.manager.ReadBookManager;
import com.selravel.velberia.model.Book;
import common.app.event.BookSelectedEvent;
import common.app.event.ChapterSelectedEvent;
import eventbus.core.EventBusHelper;
import app.reading.bean.ReadBookEntry;
import com.selravel.manager.BibleManager;
import com.selravel.utils.ViewHelper;
import com.selravel.yuku.alkitab.base.BibleSource;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchVerseFragment extends Fragment {
    /**
     * Same key string as SearchChapterFragment.CHAPTER_ID.
     */
    public static final String CHAPTER_ID = "chapter_id";
    public static final String VERSE_ID = "verse_id";
    private int bookId;
    private int chapterId;
    private int verseId;

    private RecyclerView recycler_view;

    private VerseAdapter verseAdapter;

    /**
     * The book key is SearchBookFragment.BOOK_ID, shared with the other picker fragments.
     */
    public static SearchVerseFragment getInstance(int bookId, int chapterId, int verseId) {
        SearchVerseFragment fragment = new SearchVerseFragment();
        Bundle args = new Bundle();
        args.putInt(SearchBookFragment.BOOK_ID, bookId);
        args.putInt(CHAPTER_ID, chapterId);
        args.putInt(VERSE_ID, verseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Records the location as a ReadBook, naming it with the book's shortName from
     * BibleSource.current, and passes it to ReadBookManager.
     */
    private void saveSearchHistory(int bookId, int chapterId, int verseId) {
        ReadBook readBook = new ReadBook(bookId, chapterId, verseId);
        readBook.setBookName(BibleSource.current.getBook(bookId).shortName);
        ReadBookManager.getInstance().saveHistory(readBook);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookId = getArguments().getInt(SearchBookFragment.BOOK_ID, 0);
            chapterId = getArguments().getInt(CHAPTER_ID, 1);
            // Missing arguments leave book 0, chapter 1 and verse 1.
            verseId = getArguments().getInt(VERSE_ID, 1);
        }
        if (!EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_verse, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof ChapterSelectedEvent) {
            ChapterSelectedEvent chapterEvent = (ChapterSelectedEvent) event;
            if (verseAdapter != null) {
                bookId = chapterEvent.bookId;
                chapterId = chapterEvent.chapterId;
                Book book = BibleSource.current.getBook(bookId);
                // Chapter numbers are one-based and verse_counts is zero-based, so chapter 3 reads
                // verse_counts[2]. A chapter of 0 would read index -1, so it is treated as 1.
                if (chapterId - 1 < 0) {
                    chapterId = 1;
                }
                verseAdapter.verseCount = book.verse_counts[chapterId - 1];
                verseAdapter.selectedVerse = 1;
                verseAdapter.notifyDataSetChanged();
            }
        } else if (event instanceof BookSelectedEvent) {
            BookSelectedEvent bookEvent = (BookSelectedEvent) event;
            if (verseAdapter != null) {
                bookId = bookEvent.bookId;
                // A new book starts at chapter 1, the same as the chapter grid's reset on this
                // event.
                chapterId = 1;
                Book book = BibleSource.current.getBook(bookId);
                verseAdapter.verseCount = book.verse_counts[chapterId - 1];
                verseAdapter.selectedVerse = 1;
                verseAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler_view = (RecyclerView) ViewHelper.findView(view, R.id.recycler_view);
        // Five columns, the same as the chapter grid.
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), 5));

        Book book = BibleSource.current.getBook(bookId);
        // Same guard as in onEvent, for a zero chapter from the arguments.
        if (chapterId - 1 < 0) {
            chapterId = 1;
        }
        // The verse from the arguments starts selected; the verse count comes from the current
        // chapter.
        verseAdapter = new VerseAdapter(verseId, book.verse_counts[chapterId - 1]);
        recycler_view.setAdapter(verseAdapter);
    }

    private class VerseViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        VerseViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) ViewHelper.findView(itemView, R.id.tv_text);
        }
    }

    private class VerseAdapter extends RecyclerView.Adapter<VerseViewHolder> {

        private final ThemeManager theme = ThemeManager.getInstance();
        /**
         * One-based verse number that is drawn bold green. Both public fields are set directly by
         * onEvent.
         */
        public int selectedVerse;
        public int verseCount;


        public VerseAdapter(int selectedVerse, int verseCount) {
            this.selectedVerse = selectedVerse;
            this.verseCount = verseCount;
        }

        /**
         * Nothing happens once the fragment is detached. The analytics call runs before
         * selectedVerse takes the tapped value, so it logs the tapped verse from the position.
         */
        private void onVerseClick(int position, View view) {
            if (getActivity() != null) {
                // Builds an analytics key such as "<book name> 3:16" for chapterId 3 and position
                // 15.
                String popularKey = BibleManager.getInstance().getBookName(bookId);
                com.minovex.common.analyze.AnalyzeHelper.getInstance().logSearchVerse(popularKey + " " + chapterId + ":" + (position + 1));
                selectedVerse = position + 1;
                // Uses the fragment's bookId and chapterId, which follow the last book and chapter
                // events.
                ReadBook readBook = new ReadBook(bookId, chapterId, selectedVerse);
                // The ReadBookEntry is posted and history is saved before the activity finishes,
                // so both use the fragment's current bookId and chapterId.
                EventBusHelper.getDefault().post(new ReadBookEntry(readBook, "search_c_2"));
                saveSearchHistory(bookId, chapterId, selectedVerse);

                // Closes the whole picker activity after the verse is chosen.
                getActivity().finish();
            }
        }

        @Override
        public void onBindViewHolder(final VerseViewHolder holder, final int position) {
            // Verse numbers are the position plus one, so position 0 shows "1".
            holder.textView.setText(String.valueOf(position + 1));
            if ((position + 1) == selectedVerse) {
                holder.textView.setTextColor(theme.getColor(R.attr.commonThemeGreen));
                holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.textView.setTextColor(theme.getColor(R.attr.commonTextTitle));
                holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The position captured here is converted to a verse number in onVerseClick.
            holder.itemView.setOnClickListener(view -> onVerseClick(position, view));
        }

        @Override
        public VerseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VerseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overview, parent, false));
        }

        @Override
        public int getItemCount() {
            // Equals book.verse_counts for the current chapter, set in onViewCreated or onEvent.
            return verseCount;
        }
    }
}
