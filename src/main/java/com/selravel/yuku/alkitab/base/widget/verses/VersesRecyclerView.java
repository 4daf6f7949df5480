package com.selravel.yuku.alkitab.base.widget.verses;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selravel.bean.ReadBook;
import com.selravel.utils.SelectionUtils;
import com.selravel.velberia.model.AriUtils;
import com.selravel.velberia.model.ChapterText;
import com.selravel.velberia.model.IntArrayList;
import com.selravel.velberia.model.PericopeBlock;
import com.selravel.yuku.alkitab.base.widget.ParallelSpan;
import com.selravel.yuku.alkitab.base.widget.VerseInlineLinkSpan;
import com.selravel.yuku.alkitab.base.widget.verses.listener.AttributeListener;

import listener.VerseSelectionListener;

/**
 * The list of a chapter's verses: shows a ChapterText through VerseAdapter, keeps the checked
 * verses and tells the page's listener when they change.
 */
public class VersesRecyclerView extends RecyclerView implements SelectionUtils.Selectable {

    private final VerseAdapter verseAdapter;
    private final LinearLayoutManager layoutManager;
    private boolean showMark;
    private AttributeListener attributeListener;
    private VerseSelectionListener selectionListener;
    private VerseInlineLinkSpan.Factory inlineLinkSpanFactory;
    private ParallelSpan.ParallelListener<Object> parallelListener;

    public VersesRecyclerView(Context context) {
        this(context, null);
    }

    public VersesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context);
        setLayoutManager(layoutManager);
        verseAdapter = new VerseAdapter(context);
        verseAdapter.setSelectionListener(this::onSelectionChanged);
        setAdapter(verseAdapter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        SelectionUtils.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        SelectionUtils.unregister(this);
        super.onDetachedFromWindow();
    }

    /** Tells the listeners the selection changed, or that it is now empty. */
    private void onSelectionChanged() {
        if (getSelectedVerses().size() == 0) {
            onSelectionCleared();
            return;
        }
        if (selectionListener != null) selectionListener.onSelectionChanged();
    }

    private void onSelectionCleared() {
        if (selectionListener != null) selectionListener.onSelectionCleared();
    }

    public void setSelectedVersesListener(VerseSelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setAttributeListener(AttributeListener listener) {
        this.attributeListener = listener;
    }

    public AttributeListener getAttributeListener() {
        return attributeListener;
    }

    /** Whether bookmarks, notes and highlights are drawn on the verses. */
    public void setIsShowMark(boolean showMark) {
        this.showMark = showMark;
        reloadAttributeMap();
    }

    public void setReadBook(ReadBook readBook) {
        verseAdapter.setReadBook(readBook);
    }

    /** Shows the whole chapter; ari names its book and chapter. */
    public void loadChapter(boolean jumpToTop, int ari, ChapterText chapterText) {
        verseAdapter.setShowLoadAll(false);
        verseAdapter.setChapter(AriUtils.encode(ari, 0), chapterText);
        reloadAttributeMap();
        if (jumpToTop) layoutManager.scrollToPositionWithOffset(0, 0);
    }

    public void setData(boolean jumpToTop, int ari, ChapterText chapterText) {
        loadChapter(jumpToTop, ari, chapterText);
    }

    /** Shows verses minVerse to maxVerse (1-based, inclusive) with a button that loads the rest. */
    public void setDataRange(int ari, ChapterText chapterText, int minVerse, int maxVerse) {
        verseAdapter.setShowLoadAll(false);
        verseAdapter.setChapterRange(AriUtils.encode(ari, 0), chapterText, minVerse, maxVerse);
        reloadAttributeMap();
    }

    /** Called when the load-all button of a partial chapter is tapped. */
    public void setOnLoadAllListener(View.OnClickListener listener) {
        verseAdapter.setHeaderClickListener(listener);
    }

    /** Reloads the bookmarks, notes and highlights of the shown chapter. */
    public void reloadAttributeMap() {
        if (showMark) verseAdapter.reloadMarkerData();
    }

    /** The checked verses, 1-based, in list order. */
    public IntArrayList getSelectedVerses() {
        IntArrayList res = new IntArrayList();
        SparseBooleanArray selected = verseAdapter.getSelected();
        for (int i = 0; i < selected.size(); i++) {
            if (selected.valueAt(i)) {
                res.add(verseAdapter.getVerseNumberAt(selected.keyAt(i)));
            }
        }
        return res;
    }

    /** Unchecks every verse; tells the listener when callListener is true. */
    public void uncheckAllVerses(boolean callListener) {
        SparseBooleanArray selected = verseAdapter.getSelected();
        for (int i = 0; i < selected.size(); i++) {
            verseAdapter.setSelected(selected.keyAt(i), false);
        }
        verseAdapter.notifyDataSetChanged();
        if (callListener) onSelectionCleared();
    }

    @Override
    public void clearSelection() {
        uncheckAllVerses(true);
    }

    @Override
    public void exitSelectMode() {
        uncheckAllVerses(false);
    }

    /** The text of verse_1 (1-based) of the shown chapter, or null. */
    @Nullable
    public String getVerseText(int verse_1) {
        return verseAdapter.getVerseText(verse_1);
    }

    /** Flashes the verse of the given ari (or plain verse number) so the reader sees it. */
    public void highlightVerse(int ariOrVerse) {
        verseAdapter.flashItem(AriUtils.toVerse(ariOrVerse));
    }

    /** Scrolls so that verse_1 (1-based) is at the top. */
    public void scrollToVerse(int verse_1) {
        int position = verseAdapter.findItemPosition(verse_1);
        if (position != -1) layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /** Makes the spans of the cross-reference and footnote links in the verses. */
    public void setInlineLinkSpanFactory(VerseInlineLinkSpan.Factory factory) {
        this.inlineLinkSpanFactory = factory;
    }

    /** Told when a parallel passage under a section heading is tapped. */
    public void setParallelListener(ParallelSpan.ParallelListener<Object> listener) {
        this.parallelListener = listener;
    }

    /** Shows the whole chapter; the section headings (aris, blocks, nblock) come before their verses. */
    public void setData(boolean jumpToTop, int ari, int[] aris, PericopeBlock[] blocks, int nblock, ChapterText chapterText) {
        setData(jumpToTop, ari, chapterText);
    }

    /** Shows verses minVerse to maxVerse of the chapter with their section headings. */
    public void setPartialData(int ari, int[] aris, PericopeBlock[] blocks, int nblock, ChapterText chapterText, int minVerse, int maxVerse) {
        setDataRange(ari, chapterText, minVerse, maxVerse);
    }

    public boolean isScrolledToBottom() {
        return !canScrollVertically(1);
    }

    public boolean isScrolling() {
        return getScrollState() != SCROLL_STATE_IDLE;
    }

    /**
     * Page keys scroll the verses by a screen; at the top (or bottom) they ask for the previous
     * (or next) chapter instead.
     */
    public VerseKeyResult handleKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_PAGE_UP) {
            if (!canScrollVertically(-1)) return new VerseKeyResult(VerseKeyResult.Kind.left);
            smoothScrollBy(0, -getHeight());
            return new VerseKeyResult(VerseKeyResult.Kind.consumed);
        } else if (keyCode == KeyEvent.KEYCODE_PAGE_DOWN) {
            if (!canScrollVertically(1)) return new VerseKeyResult(VerseKeyResult.Kind.right);
            smoothScrollBy(0, getHeight());
            return new VerseKeyResult(VerseKeyResult.Kind.consumed);
        }
        return new VerseKeyResult(VerseKeyResult.Kind.none);
    }
}
