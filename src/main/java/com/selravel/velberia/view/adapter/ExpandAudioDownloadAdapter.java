/*
 * Shows a three-level selectable tree of TestAment rows holding Book rows holding Chapter rows,
 * where each item carries a state of unselected, selected or downloaded. convert binds one row per
 * item type. It shrinks downloaded rows to zero size instead of removing them, and wires
 * expand/collapse to row taps and selection toggles to the check images. A toggle pushes the new
 * state down to children that are not downloaded. refreshUI then derives each book's state from
 * its chapters and each testament's state from its books, rebinds all rows and posts a
 * SelectionChangedEvent. setClickAble gates only the toggles, never expanding or collapsing.
 */
package com.selravel.velberia.view.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.minovex.library.base.CollectionUtil;
import com.selravel.base.App;
import app.remind.ThemeManager;
import com.selravel.velberia.entity.Book;
import com.selravel.velberia.entity.Chapter;
import com.selravel.velberia.entity.TestAment;
import events.SelectionChangedEvent;
import com.selravel.event.EventBusManager;
import com.selravel.manager.BibleManager;
import com.selravel.utils.LogUtils;

import java.util.List;

import kjv.bible.kingjamesbible.R;

/**
 * Item state values: 0 = not selected, 1 = selected, 2 = already downloaded (hidden).
 */
public class ExpandAudioDownloadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item type values returned by getItemType; the constructor maps each one to its row layout,
     * and convert switches on them.
     */
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_BOOK = 1;
    public static final int TYPE_VERSION = 2;
    /**
     * The same list handed to the base adapter, kept so refreshUI can walk its top-level
     * testaments and convert can cast the entries found through getParentPosition.
     */
    private final List<MultiItemEntity> multiItemEntities;
    /**
     * The three check images are single instances shared by every row, so the stroke and tint
     * applied in the constructor hold wherever they are shown.
     */
    private final Drawable unSelectDrawable;
    private final Drawable selectDrawable;
    private final Drawable rightDrawable;
    /**
     * When false, every selection click listener returns at once, while expand and collapse taps
     * still work.
     */
    private boolean isClickAble = true;

    public ExpandAudioDownloadAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_VERSION, R.layout.item_batch_download_testament);
        addItemType(TYPE_BOOK, R.layout.item_batch_download_book);
        addItemType(TYPE_CHAPTER, R.layout.item_batch_download_chapter);
        multiItemEntities = data;
        unSelectDrawable = ContextCompat.getDrawable(context, R.drawable.bg_batch_down_no_select);
        rightDrawable = ContextCompat.getDrawable(context, R.drawable.icon_right);

        ThemeManager manager = ThemeManager.getInstance();
        // Only a GradientDrawable can take a stroke here; any other drawable type is used with its
        // own border.
        if (unSelectDrawable instanceof GradientDrawable) {
            ((GradientDrawable) unSelectDrawable).setStroke(
                    context.getResources().getDimensionPixelOffset(R.dimen.qb_px_1),
                    manager.getColor(R.attr.bibleAudioDownloadUnselectBorder));
        }
        if (rightDrawable != null) {
            // SRC_IN keeps the icon's shape and replaces its colour with the theme green.
            rightDrawable.setColorFilter(new PorterDuffColorFilter(manager.getColor(R.attr.commonThemeGreen),
                    PorterDuff.Mode.SRC_IN));
        }
        selectDrawable = manager.getDrawable(context, R.attr.bibleAudioDownloadSelect);
    }

    public void setClickAble(boolean clickAble) {
        isClickAble = clickAble;
    }

    /**
     * Hidden rows stay in the data list, so parent lookups still find them, but they are set GONE
     * and shrunk to 0 by 0. The visible branch must restore the qb_px_48 height and full width,
     * because a recycled view may arrive from a row that was hidden.
     */
    public void setVisibility(View view, boolean visibility) {
        try {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (visibility) {
                param.height = App.context.getResources().getDimensionPixelSize(R.dimen.qb_px_48);
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            view.setLayoutParams(param);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }

    /**
     * Derives parent states bottom-up: chapter states decide each book, then book states decide
     * the testament. Only TestAment entries are processed; book and chapter entries in the flat
     * list are skipped and reached through getSubItems instead.
     */
    private void refreshUI() {
        if (CollectionUtil.isEmpty(multiItemEntities)) {
            return;
        }
        for (MultiItemEntity multiItemEntity : multiItemEntities) {
            if (multiItemEntity instanceof TestAment) {
                TestAment testAment = (TestAment) multiItemEntity;
                for (Book book : testAment.getSubItems()) {
                    // Example: chapters [2,2,2] give the book 2, chapters [2,1,1] give 1 because
                    // no chapter is 0, and chapters [2,1,0] give 0. A book with no chapters counts
                    // as all downloaded and becomes 2.
                    boolean allDown = true;
                    for (Chapter chapter : book.getSubItems()) {
                        if (chapter.state != 2) {
                            allDown = false;
                            break;
                        }
                    }
                    if (allDown) {
                        book.state = 2;
                    } else {
                        boolean allSelect = true;
                        for (Chapter chapter : book.getSubItems()) {
                            if (chapter.state == 0) {
                                allSelect = false;
                                break;
                            }
                        }
                        if (allSelect) {
                            book.state = 1;
                        } else {
                            book.state = 0;
                        }
                    }
                }
                boolean allDown = true;
                for (Book book : testAment.getSubItems()) {
                    if (book.state != 2) {
                        allDown = false;
                        break;
                    }
                }
                // allSelect is computed only when some book is not downloaded; if all are, it
                // stays true but state 2 wins below. Example: books [2,1] give the testament 1,
                // and books [1,0] give it 0.
                boolean allSelect = true;
                if (!allDown) {
                    for (Book book : testAment.getSubItems()) {
                        if (book.state == 0) {
                            allSelect = false;
                            break;
                        }
                    }
                }
                if (allDown) {
                    testAment.state = 2;
                } else {
                    if (allSelect) {
                        testAment.state = 1;
                    } else {
                        testAment.state = 0;
                    }
                }
            }
        }
        // Every row is rebound because a single toggle can change the images of its parents and
        // children at once.
        notifyDataSetChanged();
        // Posted only after all parent states have been recomputed, so listeners see a consistent
        // selection.
        EventBusManager.post(new SelectionChangedEvent());
    }

    @Override
    protected void convert(BaseViewHolder helper, final MultiItemEntity item) {
        // An exception while binding a row is logged so that one bad item does not stop the rest
        // of the list from drawing.
        try {
            switch (item.getItemType()) {
                case TYPE_VERSION:
                    final TestAment testAment = (TestAment) item;
                    // A downloaded testament gets no images and no listeners, because the early
                    // return skips the rest of the bind.
                    if (testAment.state == 2) {
                        setVisibility(helper.itemView, false);
                        return;
                    } else {
                        setVisibility(helper.itemView, true);
                    }
                    final ImageView mIVExpand = helper.getView(R.id.iv_expand);
                    final TextView mTvTestamentName = helper.getView(R.id.tv_testament);
                    final TextView mTvTotalSize = helper.getView(R.id.tv_total_size);
                    final ImageView mIVSelectAll = helper.getView(R.id.iv_select_all_book);
                    View vTestament = helper.getView(R.id.v_testment);

                    if (testAment.isExpanded()) {
                        mIVExpand.setImageResource(R.drawable.batch_down_expand);
                        vTestament.setVisibility(View.VISIBLE);
                    } else {
                        mIVExpand.setImageResource(R.drawable.batch_down_no_expand);
                        vTestament.setVisibility(View.GONE);
                    }
                    mTvTotalSize.setText(testAment.totalSize);
                    if (testAment.state == 2) {
                        mIVSelectAll.setImageDrawable(rightDrawable);
                    } else if (testAment.state == 1) {
                        mIVSelectAll.setImageDrawable(selectDrawable);
                    } else {
                        mIVSelectAll.setImageDrawable(unSelectDrawable);
                    }
                    mTvTestamentName.setText(testAment.testAmentType);

                    // Listeners are set again on every bind so they capture the item now bound to
                    // this recycled view. The position is read at click time because expanding or
                    // collapsing shifts the rows below.
                    helper.itemView.setOnClickListener(v -> {
                        if (testAment.isExpanded()) {
                            collapse(helper.getAdapterPosition());
                        } else {
                            expand(helper.getAdapterPosition());
                        }
                    });

                    // From 0 it selects and from 1 it unselects, cascading to every book and
                    // chapter except those at 2. refreshUI then recomputes the book and testament
                    // states from the chapters.
                    mIVSelectAll.setOnClickListener(v -> {
                        if (!isClickAble) {
                            return;
                        }
                        if (testAment.state != 2) {
                            if (testAment.state == 0) {
                                testAment.state = 1;
                                for (Book book : testAment.getSubItems()) {
                                    if (book.state != 2) {
                                        book.state = 1;
                                    }
                                    for (Chapter chapter : book.getSubItems()) {
                                        if (chapter.state != 2) {
                                            chapter.state = 1;
                                        }
                                    }
                                }
                            } else {
                                testAment.state = 0;
                                for (Book book : testAment.getSubItems()) {
                                    if (book.state != 2) {
                                        book.state = 0;
                                    }
                                    for (Chapter chapter : book.getSubItems()) {
                                        if (chapter.state != 2) {
                                            chapter.state = 0;
                                        }
                                    }
                                }
                            }
                            refreshUI();
                        }
                    });

                    break;
                case TYPE_BOOK:
                    final Book book = (Book) item;
                    if (book.state == 2) {
                        setVisibility(helper.itemView, false);
                        return;
                    } else {
                        setVisibility(helper.itemView, true);
                    }
                    final ImageView mIVBookExpand = helper.getView(R.id.iv_book_expand);
                    final TextView mTvBookName = helper.getView(R.id.tv_book);
                    final TextView mTvBookSize = helper.getView(R.id.tv_book_total_size);
                    final ImageView mIVSelectAllBook = helper.getView(R.id.iv_select_all_chapter);
                    final View vBook4 = helper.getView(R.id.v_book_4);
                    final View vBook2 = helper.getView(R.id.v_book_2);

                    if (book.isExpanded()) {
                        mIVBookExpand.setImageResource(R.drawable.batch_down_expand);
                        vBook4.setVisibility(View.VISIBLE);
                    } else {
                        mIVBookExpand.setImageResource(R.drawable.batch_down_no_expand);
                        vBook4.setVisibility(View.GONE);
                    }

                    if (book.state == 2) {
                        mIVSelectAllBook.setImageDrawable(rightDrawable);
                    } else if (book.state == 1) {
                        mIVSelectAllBook.setImageDrawable(selectDrawable);
                    } else {
                        mIVSelectAllBook.setImageDrawable(unSelectDrawable);
                    }
                    // getBooks is indexed by the full bookId across both testaments, unlike the
                    // testament's own subitem list. The name is set only when it is non-empty.
                    String shortName = BibleManager.getInstance().getBooks()[book.bookId].shortName;
                    if (!TextUtils.isEmpty(shortName)) {
                        mTvBookName.setText(shortName);
                    }
                    mTvBookSize.setText(book.sizeStr);
                    helper.itemView.setOnClickListener(v -> {
                        if (book.isExpanded()) {
                            collapse(helper.getAdapterPosition());
                        } else {
                            expand(helper.getAdapterPosition());
                        }
                    });

                    // Same toggle as the testament row, one level down: the book flips between 0
                    // and 1, and its chapters not at 2 follow.
                    mIVSelectAllBook.setOnClickListener(v -> {
                        if (!isClickAble) {
                            return;
                        }
                        if (book.state != 2) {
                            if (book.state == 0) {
                                book.state = 1;
                                for (Chapter chapter : book.getSubItems()) {
                                    if (chapter.state != 2) {
                                        chapter.state = 1;
                                    }
                                }
                            } else {
                                book.state = 0;
                                for (Chapter chapter : book.getSubItems()) {
                                    if (chapter.state != 2) {
                                        chapter.state = 0;
                                    }
                                }
                            }
                            refreshUI();
                        }
                    });
                    // Hides v_book_2 on the book named by the parent testament's
                    // lastBookNotDownload and shows it on the others. When the parent's id differs
                    // from the book's testMentId, the view is not touched. A failed lookup or cast
                    // is logged and skipped.
                    try {
                        TestAment testAment1 = (TestAment) multiItemEntities.get(getParentPosition(book));
                        if (testAment1.testAmentId == book.testMentId) {
                            if (shortName.equals(testAment1.lastBookNotDownload)) {
                                vBook2.setVisibility(View.GONE);
                            } else {
                                vBook2.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                    break;
                case TYPE_CHAPTER:
                    final Chapter chapter = (Chapter) item;
                    if (chapter.state == 2) {
                        setVisibility(helper.itemView, false);
                        return;
                    } else {
                        setVisibility(helper.itemView, true);
                    }
                    final TextView mTvChapter = helper.getView(R.id.tv_chapter);
                    final TextView mTvChapterSize = helper.getView(R.id.tv_chapter_size);
                    final ImageView mIVSelectChapter = helper.getView(R.id.iv_select_chapter);
                    final View vChapter5 = helper.getView(R.id.v_chapter_5);
                    final View v = helper.getView(R.id.v_chapter);
                    final View vChapter2 = helper.getView(R.id.v_chapter_2);

                    if (chapter.state == 2) {
                        mIVSelectChapter.setImageDrawable(rightDrawable);
                    } else if (chapter.state == 1) {
                        mIVSelectChapter.setImageDrawable(selectDrawable);
                    } else {
                        mIVSelectChapter.setImageDrawable(unSelectDrawable);
                    }
                    mTvChapter.setText(chapter.chapterName);
                    mTvChapterSize.setText(chapter.sizeStr);

                    // A chapter flips between 0 and 1 on its own; refreshUI then lifts the change
                    // to its book and testament.
                    mIVSelectChapter.setOnClickListener(v1 -> {
                        if (!isClickAble) {
                            return;
                        }
                        if (chapter.state != 2) {
                            if (chapter.state == 0) {
                                chapter.state = 1;
                            } else {
                                chapter.state = 0;
                            }
                            refreshUI();
                        }
                    });

                    // Hides v_chapter_5 on the chapter whose name equals its book's
                    // lastChapterNotDownload and shows it on every other chapter.
                    try {
                        // The testament is found through the chapter's parent book row in the list.
                        TestAment testAment1 = (TestAment) multiItemEntities
                            .get(getParentPosition(multiItemEntities.get(getParentPosition(chapter))));
                        // pos is the book's index inside its testament's subitems. Example: bookId
                        // 40 with testMentId 1 gives pos 1.
                        int pos = chapter.bookId;
                        // books of the second testament are indexed after the first 39 books
                        if (chapter.testMentId == 1) {
                            pos = chapter.bookId - 39;
                        }
                        Book book1 = (Book) testAment1.getSubItem(pos);
                        if (chapter.chapterName.equals(book1.lastChapterNotDownload)) {
                            vChapter5.setVisibility(View.GONE);
                        } else {
                            vChapter5.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }

                    // Hides v_chapter and v_chapter_2 for chapters of the book named by the
                    // testament's lastBookNotDownload and shows them for the others. They are left
                    // as they were when the testament id does not match.
                    try {
                        Book book1 = (Book) multiItemEntities.get(getParentPosition(chapter));
                        TestAment testAment1 = (TestAment) multiItemEntities.get(getParentPosition(book1));
                        if (testAment1.testAmentId == chapter.testMentId) {
                            if (BibleManager.getInstance().getBooks()[chapter.bookId].shortName.equals(testAment1.lastBookNotDownload)) {
                                v.setVisibility(View.GONE);
                                vChapter2.setVisibility(View.GONE);
                            } else {
                                v.setVisibility(View.VISIBLE);
                                vChapter2.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.logException(e);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            LogUtils.logException(e);
        }
    }
}
