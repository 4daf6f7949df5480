/*
 * Shows a five-column grid of numbered cells for picking either a chapter or a verse in the
 * GotoActivity host, chosen by the "type" argument given to newInstance. Cells count from 1, and
 * their number comes from the host's current book: its chapter count, or the verse count of the
 * host's current chapter. Tapping a cell sends its number to the host, the host's current chapter
 * or verse is highlighted, and refresh rebinds after the host changes those values.
 */
package com.selravel.activity.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selravel.base.BaseFragment;
import com.selravel.utils.ViewUtils2;
import com.selravel.yuku.alkitab.base.ac.GotoActivity;

import kjv.bible.kingjamesbible.R;

public class ChapterAndVerseFragment extends BaseFragment {
    private GotoActivity activity;
    private boolean isChapterMode;
    private ChapterCellAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (GotoActivity) context;
    }

    /**
     * type 1 selects chapter mode; any other value, such as 2, selects verse mode.
     */
    public static ChapterAndVerseFragment newInstance(int type) {
        ChapterAndVerseFragment fragment = new ChapterAndVerseFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_chapter_verse, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Only newInstance fills the arguments, so a fragment created any other way has no bundle
        // to read here.
        isChapterMode = bundle.getInt("type") == 1;
        RecyclerView recyclerView = (RecyclerView) ViewUtils2.find(view, R.id.recycler_view);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 5);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ChapterCellAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Does nothing until onViewCreated has created the adapter.
     */
    public void refresh() {
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    private class ChapterCellAdapter extends RecyclerView.Adapter<ChapterCellAdapter.CellViewHolder> {
        @Override
        public ChapterCellAdapter.CellViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ChapterCellAdapter.CellViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_goto_grid_cell, parent, false));
        }

        /**
         * Positions are zero-based and numbers one-based: position 0 shows "1" and is highlighted
         * when the host's chapter or verse is 1. The else branch resets the background to white
         * because a recycled cell may still carry the highlight.
         */
        @Override
        public void onBindViewHolder(ChapterCellAdapter.CellViewHolder holder, final int position) {
            if (isChapterMode) {
                if ( activity.getChapter() == position + 1)
                    holder.textView.setBackgroundResource(R.drawable.bg_selected_item);
                else holder.textView.setBackgroundColor(Color.WHITE);
            }
            else {
                if (activity.getVerse() == position +1)
                    holder.textView.setBackgroundResource(R.drawable.bg_selected_item);
                else holder.textView.setBackgroundColor(Color.WHITE);
            }

            holder.textView.setText(String.valueOf(position + 1));
            holder.itemView.setOnClickListener(v -> onCellClicked(position, v));
        }

        private void onCellClicked(int position, View v) {

            if (isChapterMode) {
                activity.setChapter(position + 1);
            } else {
               activity.setVerse(position + 1);
            }

        }

        /**
         * In verse mode the current chapter picks the verse count: chapter 3 reads
         * verse_counts[2]; a chapter of 0 or beyond the array yields 0 cells instead of an index
         * error.
         */
        @Override
        public int getItemCount() {
            if (isChapterMode) {
                return activity.getBook().chapter_count;
            } else {
                int chapterIndex = activity.getChapter() - 1;
                if (chapterIndex >= 0 && chapterIndex < activity.getBook().verse_counts.length) {
                    return activity.getBook().verse_counts[chapterIndex];
                } else return 0;
            }
        }

        class CellViewHolder extends RecyclerView.ViewHolder {
            TextView textView;

            public CellViewHolder(View itemView) {
                super(itemView);
                textView = (TextView) ViewUtils2.find(itemView, R.id.tv_text);
            }
        }
    }
}
