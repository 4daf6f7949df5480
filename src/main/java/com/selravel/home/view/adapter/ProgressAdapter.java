/*
 * Shows per-book reading progress as two row kinds, chosen by each ProgressItem's item type.
 * Ongoing books get a progress bar with read and total chapter counts, while completed books show
 * only their chapter total. Tapping a row builds a ReadBook for a target chapter, posts it as a
 * ReadBookEntry on EventBus, and then finishes the host when the context is a
 * BookProgressActivity. Every row background uses the shared rootBgColor, and setRootBgColor
 * changes it and rebinds all rows.
 */
package com.selravel.home.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selravel.base.App;
import app.remind.ThemeManager;
import com.selravel.bean.ReadBook;
import com.selravel.velberia.model.VerseIndex;
import login2.EventBus;
import app.reading.bean.ReadBookEntry;
import com.selravel.home.activity.BookProgressActivity;
import com.selravel.home.model.ProgressItem;
import com.selravel.manager.BibleManager;

import java.util.List;

import kjv.bible.kingjamesbible.R;

public class ProgressAdapter extends BaseMultiItemQuickAdapter<ProgressItem, BaseViewHolder> {
    /**
     * These item-type keys must match the values ProgressItem returns from getItemType, and the
     * constructor maps each one to a layout.
     */
    public static final int TYPE_ONGONING = 1;
    public static final int TYPE_COMPLETE = 2;
    /**
     * Used only to finish the host screen after a tap; with any other kind of context the screen
     * stays open.
     */
    private Context context;
    private int rootBgColor;

    public ProgressAdapter(Context context, List<ProgressItem> data, int rootBgColor) {
        super(data);
        this.context = context;
        this.rootBgColor = rootBgColor;
        // Both types are registered here, before any row is bound, so each item type has a layout
        // to inflate.
        addItemType(TYPE_ONGONING, R.layout.item_book_progress_design);
        addItemType(TYPE_COMPLETE, R.layout.item_book_progress_design_complete);
    }

    public void setRootBgColor(int rootBgColor) {
        this.rootBgColor = rootBgColor;
        // A full rebind is needed because the color is applied inside convert, not held by the
        // views.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProgressItem item) {
        if (item == null) {
            return;
        }
        ThemeManager themeManager = ThemeManager.getInstance();
        switch (item.getItemType()) {
            case TYPE_COMPLETE:
                helper.setText(R.id.tv_total_count, item.book.chapter_count + " " + App.instance.getString(R.string.chapters));
                helper.setText(R.id.tv_book_name, item.book.shortName);
                helper.setTextColor(R.id.tv_book_name, themeManager.getColor(R.attr.commonTextContentLight));
                themeManager.setViewBackground(helper.getView(R.id.contentRootCl), rootBgColor, true);
                helper.itemView.setOnClickListener(view -> {
                    // Completed books always reopen at chapter 1, verse 1. For bookId 3 the
                    // reference is "3:1:1", and book, chapter and verse are then read back from
                    // the single index.
                    int aya = VerseIndex.fromReference(item.book.bookId + ":1:1");
                    ReadBook readBookInDB = new ReadBook(VerseIndex.bookOf(aya), VerseIndex.chapterOf(aya), VerseIndex.verseOf(aya));
                    readBookInDB.setBookName(BibleManager.getInstance().getBook(VerseIndex.bookOf(aya)).shortName);
                    EventBus.post(new ReadBookEntry(readBookInDB, ""));
                    if (context instanceof BookProgressActivity) {
                        ((BookProgressActivity) context).finish();
                    }
                });
                break;
            case TYPE_ONGONING:
                theme2.ThemeHelper.getInstance().setProgressColors(((ProgressBar) helper.getView(R.id.progress_bar)), new int[]{
                        themeManager.getColor(R.attr.commonProgressLine),
                        themeManager.getColor(R.attr.commonThemeGreen)
                });
                themeManager.setViewBackground(helper.getView(R.id.contentRootCl), rootBgColor, true);
                helper.setTextColor(R.id.tv_book_name, themeManager.getColor(R.attr.commonTextContentLight));
                helper.setText(R.id.tv_book_name, item.book.shortName);
                helper.setText(R.id.tv_total_count, "/" + item.book.chapter_count);
                // readCount comes from the book's current chapter, and the bar shows it against
                // chapter_count as the maximum, for example 12 of 50.
                int readCount = BibleManager.getInstance().getCurrentChapter(item.book);
                helper.setText(R.id.tv_read_count, readCount + "");
                helper.setProgress(R.id.progress_bar, readCount, item.book.chapter_count);
                helper.itemView.setOnClickListener(view -> {
                    if (!item.complete) {
                        // open the first chapter of the book that has not been read yet
                        for (int i = 0; i < item.book.chapter_count; i++) {
                            if (!BibleManager.getInstance().isChapterRead(item.book.bookId, i)) {
                                int aya = VerseIndex.fromReference(item.book.bookId + ":" + (i + 1) + ":1");
                                ReadBook readBookInDB = new ReadBook(VerseIndex.bookOf(aya), VerseIndex.chapterOf(aya), VerseIndex.verseOf(aya));
                                readBookInDB.setBookName(BibleManager.getInstance().getBook(VerseIndex.bookOf(aya)).shortName);
                                EventBus.post(new ReadBookEntry(readBookInDB, ""));
                                break;
                            }
                        }
                    } else {
                        int aya = VerseIndex.fromReference(item.book.bookId + ":1:1");
                        ReadBook readBookInDB = new ReadBook(VerseIndex.bookOf(aya), VerseIndex.chapterOf(aya), VerseIndex.verseOf(aya));
                        readBookInDB.setBookName(BibleManager.getInstance().getBook(VerseIndex.bookOf(aya)).shortName);
                        EventBus.post(new ReadBookEntry(readBookInDB, ""));
                    }
                    if (context instanceof BookProgressActivity) {
                        // finish is called only when the activity is not already finishing, for
                        // example after an earlier tap.
                        if (!((Activity) context).isFinishing()) {
                            ((BookProgressActivity) context).finish();
                        }
                    }
                });
                break;
        }
    }
}
