/*
 * Grid of chapter numbers for one book, five per row. Tapping a number marks it and posts a
 * RangeEvent with the book id and chapter. A StatusEvent, which BibleLocateFragment posts when a
 * book is tapped, switches the grid to that book and resets the selection to chapter 1. When a
 * book's chapters fill at least six complete rows exactly, one extra hidden, disabled cell is
 * appended. Both the initial setup and the StatusEvent handler use the same padding helpers.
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

import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import com.selravel.velberia.model.Book;
import com.selravel.utils.ViewFinder;

import marker.MarkerRepository;

import org.greenrobot.eventbus.Subscribe;

import login2.EventBus;
import login2.RangeEvent;
import login2.StatusEvent;

import org.greenrobot.eventbus.ThreadMode;

import theme2.ThemeHelper;

public class ChapterFragment extends Fragment {
    private int bookId;
    private int chapterId;
    private RecyclerView recyclerView;
    private ChapterAdapter chapterAdapter;

    public static ChapterFragment newInstance(int bookId, int chapterId) {
        ChapterFragment fragment = new ChapterFragment();
        Bundle args = new Bundle();
        args.putInt("book_id", bookId);
        args.putInt("chapter_id", chapterId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Missing arguments default to book 0 and chapter 1; the chapter value is 1-based.
            bookId = getArguments().getInt("book_id", 0);
            chapterId = getArguments().getInt("chapter_id", 1);
        }
        if(!EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_search_chapter, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(EventBus.getBus().isRegistered(this)) {
            EventBus.getBus().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object o) {
        // Subscribing to Object delivers every event posted on the bus; only StatusEvent is acted
        // on, and its status is taken as a book id. Before the adapter exists, only bookId
        // changes, and onViewCreated picks it up.
        if (o instanceof StatusEvent) {
            this.bookId = ((StatusEvent) o).status;
            if (chapterAdapter != null) {
                Book book = MarkerRepository.instance.getBook(bookId);
                chapterAdapter.chapterCount = getChapterCountWithPadding(book);
                chapterAdapter.padLastRow = hasPaddingCell(book);
                chapterAdapter.selectedChapter = 1;
                chapterAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = ViewFinder.findView(view, ResourceIds.recycler_view);
        // The span count of 5 must match spanCount in hasPaddingCell, or the padding decision
        // would not line up with the grid's rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));

        Book book = MarkerRepository.instance.getBook(bookId);
        chapterAdapter = new ChapterAdapter(chapterId, getChapterCountWithPadding(book), hasPaddingCell(book));
        recyclerView.setAdapter(chapterAdapter);
    }

    private int getChapterCountWithPadding(Book book) {
        if (hasPaddingCell(book)) {
            // For example, a 30-chapter book gives 31 items, the last of which is the hidden
            // filler.
            return book.chapter_count + 1;
        }
        return book.chapter_count;
    }

    private boolean hasPaddingCell(Book book) {
        int spanCount = 5;
        // rawRowCount is the chapter count divided by 5 and rounded up. For 30 chapters that is 6
        // full rows, so padding is on. For 31 it is 7 rows but not full, so it is off. For 25 it
        // is only 5 rows, so it is off.
        int rawRowCount = book.chapter_count % spanCount == 0 ? book.chapter_count / spanCount : book.chapter_count / spanCount + 1;
        return rawRowCount >= 6 && book.chapter_count % spanCount == 0;
    }

    private class ChapterAdapter extends RecyclerView.Adapter<ChapterViewHolder> {
        public int selectedChapter;
        public int chapterCount;
        public boolean padLastRow;

        private final ThemeHelper themeHelper = ThemeHelper.getInstance();

        public ChapterAdapter(int selectedChapter, int chapterCount, boolean padLastRow) {
            this.selectedChapter = selectedChapter;
            this.chapterCount = chapterCount;
            this.padLastRow = padLastRow;
        }

        @Override
        public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_overview, parent, false);
            return new ChapterViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ChapterViewHolder holder, int position) {
            // With padding on, the last position is the filler cell, so it is hidden and disabled.
            // The else branch resets both properties because a recycled holder may have been the
            // filler before.
            if (padLastRow && position == chapterCount - 1) {
                holder.itemView.setEnabled(false);
                holder.itemView.setVisibility(View.INVISIBLE);
            } else {
                holder.itemView.setEnabled(true);
                holder.itemView.setVisibility(View.VISIBLE);
                // Chapters are shown 1-based, so position 0 displays "1".
                holder.numberText.setText(String.valueOf(position + 1));
            }
            if (position + 1 == selectedChapter) {
                holder.numberText.setTextColor(themeHelper.getColor(AttrIds.commonThemeGreen));
                holder.numberText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                holder.numberText.setTextColor(themeHelper.getColor(AttrIds.commonTextTitle));
                holder.numberText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // The listener captures the position at bind time. That stays correct because every
            // selection change calls notifyDataSetChanged, which rebinds all rows.
            holder.itemView.setOnClickListener(v -> onChapterClicked(position, v));
        }

        private void onChapterClicked(int position, View view) {
            // The chosen chapter is 1-based. It is posted together with the fragment's current
            // bookId, which a StatusEvent may have changed since the fragment was created.
            selectedChapter = position + 1;
            notifyDataSetChanged();
            EventBus.post(new RangeEvent(bookId, selectedChapter));
        }

        @Override
        public int getItemCount() {
            return chapterCount;
        }
    }

    private class ChapterViewHolder extends RecyclerView.ViewHolder {
        TextView numberText;

        ChapterViewHolder(View itemView) {
            super(itemView);
            numberText = ViewFinder.findView(itemView, ResourceIds.tv_text);
        }
    }
}
