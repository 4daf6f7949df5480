/*
 * Shows a grid of chapter numbers, five per row, for the current book. The starting book and
 * chapter come from the fragment arguments, and each BookSelectedEvent later swaps the book and
 * resets the selection to chapter 1. Tapping a chapter highlights it and posts
 * ChapterSelectedEvent with the fragment's bookId. When the chapter count divides evenly into at
 * least six rows, the grid gets one extra cell that is hidden and disabled.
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
import com.selravel.velberia.model.Book;
import common.app.event.BookSelectedEvent;
import common.app.event.ChapterSelectedEvent;
import eventbus.core.EventBusHelper;
import com.selravel.utils.ViewHelper;
import com.selravel.yuku.alkitab.base.BibleSource;

import kjv.bible.kingjamesbible.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchChapterFragment extends Fragment {
    public static final String CHAPTER_ID = "chapter_id";
    /**
     * Grid columns, also the divisor in the row arithmetic of isChapterAddOne.
     */
    private static final int SINGLE_LINE_COUNT = 5;
    /**
     * Starts from the argument and follows each BookSelectedEvent, even before the adapter exists.
     */
    private int bookId;
    private int chapterId;

    private RecyclerView recycler_view;

    private ChapterAdapter chapterAdapter;

    /**
     * Uses SearchBookFragment.BOOK_ID as the book key, so all three picker fragments share it.
     */
    public static SearchChapterFragment getInstance(int bookId, int chapterId) {
        SearchChapterFragment fragment = new SearchChapterFragment();
        Bundle args = new Bundle();
        args.putInt(SearchBookFragment.BOOK_ID, bookId);
        args.putInt(CHAPTER_ID, chapterId);
        fragment.setArguments(args);
        return fragment;
    }

    // True when the chapter grid fills at least six complete rows; a hidden extra cell is then appended
    private boolean isChapterAddOne(Book book) {
        // Examples: 50 chapters gives mod 0 and 10 rows, so true; 25 gives 5 rows, so false; 12
        // gives mod 2, so false.
        int mod = book.chapter_count % SINGLE_LINE_COUNT;
        int linesCount = (mod == 0) ? book.chapter_count / SINGLE_LINE_COUNT : book.chapter_count / SINGLE_LINE_COUNT + 1;
        return linesCount >= 6 && mod == 0;
    }

    /**
     * Item count for the grid, for example 51 for a 50-chapter book and 12 for a 12-chapter book.
     */
    private int getChapterCount(Book book) {
        if (isChapterAddOne(book)) {
            return book.chapter_count + 1;
        }
        return book.chapter_count;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookId = getArguments().getInt(SearchBookFragment.BOOK_ID, 0);
            // Missing arguments leave book 0 and chapter 1.
            chapterId = getArguments().getInt(CHAPTER_ID, 1);
        }
        if (!EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_chapter, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBusHelper.getDefault().isRegistered(this)) {
            EventBusHelper.getDefault().unregister(this);
        }
    }

    /**
     * Receives every event type posted on this bus and acts only on BookSelectedEvent. Any other
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        if (event instanceof BookSelectedEvent) {
            bookId = ((BookSelectedEvent) event).bookId;
            if (chapterAdapter != null) {
                // The new book's chapter count and extra-cell flag are recomputed together,
                // because onBindViewHolder uses both to find the hidden cell.
                Book book = BibleSource.current.getBook(bookId);
                chapterAdapter.chapterCount = getChapterCount(book);
                chapterAdapter.hasExtraChapter = isChapterAddOne(book);
                // A new book always starts on chapter 1; SearchVerseFragment also moves to chapter
                // 1 on the same event.
                chapterAdapter.selectedChapter = 1;
                chapterAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recycler_view = (RecyclerView) ViewHelper.findView(view, R.id.recycler_view);
        recycler_view.setLayoutManager(new GridLayoutManager(getContext(), SINGLE_LINE_COUNT));
        // The book is looked up from BibleSource.current each time, not from BibleManager.
        Book book = BibleSource.current.getBook(bookId);
        chapterAdapter = new ChapterAdapter(chapterId, getChapterCount(book), isChapterAddOne(book));
        recycler_view.setAdapter(chapterAdapter);
    }

    private class ChapterViewHolder extends RecyclerView.ViewHolder {

        TextView textView;

        ChapterViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) ViewHelper.findView(itemView, R.id.tv_text);
        }
    }

    private class ChapterAdapter extends RecyclerView.Adapter<ChapterViewHolder> {

        private final ThemeManager theme = ThemeManager.getInstance();
        /**
         * One-based chapter number that is drawn in bold green. The fields are public because
         * onEvent writes them directly before calling notifyDataSetChanged.
         */
        public int selectedChapter;
        public int chapterCount;
        public boolean hasExtraChapter;


        public ChapterAdapter(int selectedChapter, int chapterCount, boolean hasExtraChapter) {
            this.selectedChapter = selectedChapter;
            this.chapterCount = chapterCount;
            this.hasExtraChapter = hasExtraChapter;
        }

        /**
         * Converts the zero-based position to a one-based chapter, rebinds every cell to move the
         * highlight, and posts the fragment's current bookId with it.
         */
        private void onChapterClick(int position, View view) {
            selectedChapter = position + 1;
            notifyDataSetChanged();
            EventBusHelper.post(new ChapterSelectedEvent(bookId, selectedChapter));

        }

        @Override
        public void onBindViewHolder(final ChapterViewHolder holder, final int position) {
            // The extra cell is the last position. It is made invisible and disabled, so it keeps
            // the grid's layout but cannot be tapped.
            if (hasExtraChapter && position == chapterCount - 1) {
                holder.itemView.setEnabled(false);
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                // Both properties are reset, because a holder recycled from the hidden cell would
                // otherwise stay invisible.
                holder.itemView.setEnabled(true);
                holder.itemView.setVisibility(View.VISIBLE);
                holder.textView.setText(String.valueOf(position + 1));
            }
            if ((position + 1) == selectedChapter) {
                holder.textView.setTextColor(theme.getColor(R.attr.commonThemeGreen));
                holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.textView.setTextColor(theme.getColor(R.attr.commonTextTitle));
                holder.textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The listener captures the bind-time position; notifyDataSetChanged rebinds all
            // cells, so that position stays current.
            holder.itemView.setOnClickListener(view -> onChapterClick(position, view));
        }

        @Override
        public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChapterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_overview, parent, false));
        }

        @Override
        public int getItemCount() {
            return chapterCount;
        }
    }
}
