/*
 * Binds a three-level expandable list of TestAment, Book and Chapter entities for batch selection,
 * with one layout per item type. Each entity has a state: 0 and 1 show the unselected and selected
 * icons, and taps switch between them. State 2 shows a green-tinted icon_right, ignores taps, and
 * collapses the row to zero size. A tap on a chapter changes only that chapter. A tap on a book or
 * testament pushes the new state down to every non-2 child. refreshUI then rebuilds book and
 * testament states upward from their children, redraws the list and posts a SelectionChangedEvent.
 */
package com.selravel.velberia.view.adapter;

import android.content.Context;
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
import com.minovex.library.base.CollectionUtils;
import com.selravel.base.App;
import app.remind.ThemeManager;
import com.selravel.velberia.entity.Book;
import com.selravel.velberia.entity.Chapter;
import com.selravel.velberia.entity.TestAment;
import events.SelectionChangedEvent;
import login2.EventBus;
import com.selravel.manager.BibleManager;
import com.selravel.utils.LogUtils;

import java.util.Iterator;
import java.util.List;

import kjv.bible.kingjamesbible.R;

public class ExpandAudioDeleteDownloadAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These type values pick the layout registered in the constructor, and convert switches on
     * them.
     */
    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_BOOK = 1;
    public static final int TYPE_VERSION = 2;
    /**
     * One drawable instance is shared by every unselected icon, with its border stroke set once in
     * the constructor.
     */
    private final Drawable unSelectDrawable;

    /**
     * This holds the list passed to the constructor, which refreshUI walks and convert indexes by
     * parent position.
     */
    private final List<MultiItemEntity> multiItemEntities;

    /**
     * This flag gates only the select-icon taps; expand and collapse taps on rows still work when
     * it is false.
     */
    private boolean isClickAble = true;
    private final ThemeManager themeSystem = ThemeManager.getInstance();

    public ExpandAudioDeleteDownloadAdapter(Context context, List<MultiItemEntity> multiItemEntities) {
        super(multiItemEntities);
        addItemType(TYPE_VERSION, R.layout.item_batch_download_testament);
        addItemType(TYPE_BOOK, R.layout.item_batch_download_book);
        addItemType(TYPE_CHAPTER, R.layout.item_batch_download_chapter);
        this.multiItemEntities = multiItemEntities;
        unSelectDrawable = ContextCompat.getDrawable(context, R.drawable.bg_batch_down_no_select);
        // The themed border is applied only when the resource inflates to a GradientDrawable;
        // otherwise the drawable is used as loaded.
        if (unSelectDrawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) unSelectDrawable;
            gradientDrawable.setStroke(context.getResources().getDimensionPixelOffset(R.dimen.qb_px_1), themeSystem.getColor(R.attr.bibleAudioDownloadUnselectBorder));
        }
    }

    // Recomputes each book's and testament's state from the states of its children.
    public void refreshUI() {
        if (CollectionUtils.isEmpty(multiItemEntities)) {
            return;
        }
        // Only top-level TestAment items are walked; books and chapters are reached through
        // getSubItems.
        for (MultiItemEntity item : multiItemEntities) {
            if (item instanceof TestAment) {
                TestAment testAment = (TestAment) item;
                boolean isBookAll;
                boolean isBookAllSelected;
                // Book states are computed first, because the testament's state below is derived
                // from them.
                for (Book book : testAment.getSubItems()) {
                    boolean isChpaterAll = true;
                    for (Chapter chapter : book.getSubItems()) {
                        if (chapter.state != 2) {
                            isChpaterAll = false;
                        }
                    }

                    // If not every chapter is 2, the book becomes 1 when no chapter is 0. Chapters
                    // [2,1,1] give 1, chapters [1,0] give 0, and [2,2,2] give 2. A book with no
                    // chapters keeps isChpaterAll true and becomes 2.
                    if (!isChpaterAll) {
                        boolean isChapterAllSelected = true;
                        for (Chapter chapter : book.getSubItems()) {
                            if (chapter.state == 0) {
                                isChapterAllSelected = false;
                            }
                        }
                        if (isChapterAllSelected) {
                            book.state = 1;
                        } else {
                            book.state = 0;
                        }
                    } else {
                        book.state = 2;
                    }
                }

                // The testament rule mirrors the book rule. Books [2,1] give 1, [1,0] give 0, and
                // an empty testament gives 2.
                isBookAll = true;
                for (Book book : testAment.getSubItems()) {
                    if (book.state != 2) {
                        isBookAll = false;
                    }
                }

                isBookAllSelected = true;
                if (!isBookAll) {
                    for (Book book : testAment.getSubItems()) {
                        if (book.state == 0) {
                            isBookAllSelected = false;
                        }
                    }
                }

                if (isBookAll) {
                    testAment.state = 2;
                } else if (isBookAllSelected) {
                    testAment.state = 1;
                } else {
                    testAment.state = 0;
                }
            }
        }

        // A full redraw is used because one tap can change rows at all three levels.
        notifyDataSetChanged();
        EventBus.post(new SelectionChangedEvent());
    }

    public void setClickAble(boolean clickAble) {
        isClickAble = clickAble;
    }

    /**
     * Visibility is applied through layout params because the row stays in the list. A shown row
     * gets the qb_px_48 height and matches the parent's width. A hidden row is set GONE with a 0x0
     * size so it takes no space. A ClassCastException or any other exception is logged instead of
     * thrown.
     */
    public void setVisibility(View view, boolean isVisibility) {
        try {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (isVisibility) {
                param.height = App.instance.getResources().getDimensionPixelSize(R.dimen.qb_px_48);
                param.width = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            view.setLayoutParams(param);
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Any exception while binding is logged, which can leave the row partly bound with earlier
        // recycled content.
        try {
            switch (item.getItemType()) {
                case TYPE_CHAPTER: {
                    Chapter chapter = (Chapter) item;
                    // Rows in state 2 are hidden and skip all further binding. Shown rows must be
                    // made visible again because recycled holders may have been hidden.
                    if (chapter.state == 2){
                        setVisibility(helper.itemView,false);
                        break;
                    } else {
                        setVisibility(helper.itemView,true);
                    }
                    TextView chapterTitle = (TextView) helper.getView(R.id.tv_chapter);
                    TextView chapterSize = (TextView) helper.getView(R.id.tv_chapter_size);
                    ImageView chapterSelect = (ImageView) helper.getView(R.id.iv_select_chapter);
                    final View vFive = helper.getView(R.id.v_chapter_5);
                    final View vChapter = helper.getView(R.id.v_chapter);
                    final View vChapter2 = helper.getView(R.id.v_chapter_2);

                    // The state 2 branch here cannot run, since such chapters returned above.
                    if (chapter.state == 2) {
                        chapterSelect.setImageResource(R.drawable.icon_right);
                        themeSystem.setImageTint(chapterSelect, R.attr.commonThemeGreen, true);
                    } else if (chapter.state == 1) {
                        chapterSelect.setImageResource(R.drawable.bg_batch_down_select);
                    } else {
                        chapterSelect.setImageDrawable(unSelectDrawable);
                    }
                    chapterTitle.setText(((Chapter) item).chapterName);
                    chapterSize.setText(((Chapter) item).sizeStr);

                    // A tap switches the chapter between 0 and 1. refreshUI then recomputes the
                    // parent book and testament, so selecting the last unselected chapter can turn
                    // its book to 1.
                    chapterSelect.setOnClickListener(v->{
                        if (!isClickAble){
                            return;
                        }
                        if (chapter.state != 2){
                            if (chapter.state == 0){
                                chapter.state = 1;
                            } else {
                                chapter.state = 0;
                            }
                            refreshUI();
                        }
                    });

                    try {
                        // getParentPosition finds the owning book's index in the list. v_chapter_5
                        // is hidden for the chapter named by the book's lastChapterNotDownload. A
                        // failed lookup or cast is only logged.
                        Book bookLocal = (Book)multiItemEntities.get(getParentPosition(item));
                        if (chapter.chapterName.equals(bookLocal.lastChapterNotDownload)) {
                            vFive.setVisibility(View.GONE);
                        } else {
                            vFive.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        LogUtils.printException(e);
                    }

                    try {
                        // The lookup climbs two levels, from chapter to book to testament. It
                        // hides both chapter views when this chapter's bookName equals the
                        // testament's lastBookNotDownload.
                        Book bookLocal = (Book)multiItemEntities.get(getParentPosition(item));
                        TestAment testAmentLocal = ((TestAment)multiItemEntities.get(getParentPosition(bookLocal)));
                        if (chapter.bookName.equals(testAmentLocal.lastBookNotDownload)){
                            vChapter.setVisibility(View.GONE);
                            vChapter2.setVisibility(View.GONE);
                        } else {
                            vChapter.setVisibility(View.VISIBLE);
                            vChapter2.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e){
                        LogUtils.printException(e);
                    }


                    break;
                }
                case TYPE_BOOK: {
                    Book book = (Book) item;
                    if (book.state == 2){
                        setVisibility(helper.itemView,false);
                        break;
                    } else {
                        setVisibility(helper.itemView,true);
                    }
                    ImageView bookExpand = (ImageView) helper.getView(R.id.iv_book_expand);
                    TextView bookTitle = (TextView) helper.getView(R.id.tv_book);
                    TextView bookSize = (TextView) helper.getView(R.id.tv_book_total_size);
                    ImageView bookSelect = (ImageView) helper.getView(R.id.iv_select_all_chapter);
                    final View vFour = helper.getView(R.id.v_book_4);
                    final View vTwo = helper.getView(R.id.v_book_2);
                    // bookId indexes the BibleManager books array directly. An out-of-range id
                    // throws, and the outer catch leaves the row unfinished.
                    String shortName = BibleManager.getInstance().getBooks()[book.bookId].shortName;
                    // The expand icon and v_book_4 follow the book's expanded flag, so they are
                    // reset on every bind of a recycled holder.
                    if (book.isExpanded()) {
                        bookExpand.setImageResource(R.drawable.batch_down_expand);
                        vFour.setVisibility(View.VISIBLE);
                    } else {
                        bookExpand.setImageResource(R.drawable.batch_down_no_expand);
                        vFour.setVisibility(View.GONE);
                    }

                    try {
                        TestAment testAment = ((TestAment)multiItemEntities.get(getParentPosition(item)));
                        // v_book_2 is updated only when the parent's testAmentId matches the
                        // book's testMentId. Otherwise it keeps whatever visibility the recycled
                        // holder had.
                        if (testAment.testAmentId == book.testMentId){
                            if (shortName.equals(testAment.lastBookNotDownload)){
                                vTwo.setVisibility(View.GONE);
                            } else {
                                vTwo.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e){
                        LogUtils.printException(e);
                    }

                    if (book.state == 2) {
                        bookSelect.setImageResource(R.drawable.icon_right);
                        themeSystem.setImageTint(bookSelect, R.attr.commonThemeGreen, true);
                    } else if (book.state == 1) {
                        bookSelect.setImageResource(R.drawable.bg_batch_down_select);
                    } else {
                        bookSelect.setImageDrawable(unSelectDrawable);
                    }

                    // An empty shortName leaves the title as it was, which may be text from a
                    // previously bound item.
                    if (!TextUtils.isEmpty(shortName)) {
                        bookTitle.setText(shortName);
                    }
                    bookSize.setText(book.sizeStr);

                    // The position is read when the row is tapped, not when it is bound, so the
                    // tap still targets the right row after earlier rows expand or collapse.
                    helper.itemView.setOnClickListener(v->{
                        if (book.isExpanded()) {
                            collapse(helper.getAdapterPosition());
                        } else {
                            expand(helper.getAdapterPosition());
                        }
                    });
                    bookSelect.setOnClickListener(v->{
                        if (!isClickAble){
                            return;
                        }
                        // A book in state 1 goes to 0 and a book in state 0 goes to 1, and the new
                        // value is copied to every chapter not in state 2. For example, a book in
                        // state 0 with chapters [0,2] becomes 1 with chapters [1,2], and refreshUI
                        // then confirms 1.
                        if (book.state != 2){
                            if (book.state != 0){
                                book.state = 0;

                                for (Chapter chapter : book.getSubItems()) {
                                    if (chapter.state != 2){
                                        chapter.state = 0;
                                    }
                                }
                            } else {
                                book.state = 1;

                                for (Chapter chapter : book.getSubItems()) {
                                    if (chapter.state != 2){
                                        chapter.state = 1;
                                    }
                                }
                            }
                            refreshUI();
                        }
                    });

                    break;
                }
                case TYPE_VERSION: {
                    // A testament row shows testAmentType and totalSize and uses the same state
                    // icons as books and chapters.
                    final TestAment testAment = (TestAment) item;
                    if (testAment.state == 2){
                        setVisibility(helper.itemView,false);
                        break;
                    } else {
                        setVisibility(helper.itemView,true);
                    }

                    ImageView testAmentExpand = (ImageView) helper.getView(R.id.iv_expand);
                    TextView testAmentTitle = (TextView) helper.getView(R.id.tv_testament);
                    TextView testAmentSize = (TextView) helper.getView(R.id.tv_total_size);
                    ImageView testAmentSelect = (ImageView) helper.getView(R.id.iv_select_all_book);
                    final View dashline = helper.getView(R.id.v_testment);
                    // The expand icon and the v_testment view follow the expanded flag and are
                    // reset on every bind.
                    if (((TestAment) item).isExpanded()) {
                        testAmentExpand.setImageResource(R.drawable.batch_down_expand);
                        dashline.setVisibility(View.VISIBLE);
                    } else {
                        testAmentExpand.setImageResource(R.drawable.batch_down_no_expand);
                        dashline.setVisibility(View.GONE);
                    }

                    testAmentSize.setText(((TestAment) item).totalSize);

                    if (testAment.state == 2) {
                        testAmentSelect.setImageResource(R.drawable.icon_right);
                        themeSystem.setImageTint(testAmentSelect, R.attr.commonThemeGreen, true);
                    } else if (testAment.state == 1) {
                        testAmentSelect.setImageResource(R.drawable.bg_batch_down_select);
                    } else {
                        testAmentSelect.setImageDrawable(unSelectDrawable);
                    }

                    testAmentTitle.setText(((TestAment) item).testAmentType);

                    helper.itemView.setOnClickListener(v->{
                        if (testAment.isExpanded()) {
                            collapse(helper.getAdapterPosition());
                        } else {
                            expand(helper.getAdapterPosition());
                        }
                    });

                    testAmentSelect.setOnClickListener(v->{
                        if (!isClickAble){
                            return;
                        }
                        // A testament in state 1 goes to 0 and one in state 0 goes to 1. The new
                        // value is written to each non-2 book and to each non-2 chapter under
                        // every book, including chapters of books already in state 2. refreshUI
                        // then recomputes the book and testament states from those chapters.
                        if (testAment.state != 2) {
                            if (testAment.state != 0){
                                testAment.state = 0;

                                for (Book book : testAment.getSubItems()) {
                                    if (book.state != 2) {
                                        book.state = 0;
                                    }
                                    for (Chapter chapter : book.getSubItems()) {
                                        if (chapter.state != 2){
                                            chapter.state = 0;
                                        }
                                    }
                                }
                            } else {
                                testAment.state = 1;

                                for (Book book : testAment.getSubItems()) {
                                    if (book.state != 2) {
                                        book.state = 1;
                                    }
                                    for (Chapter chapter : book.getSubItems()) {
                                        if (chapter.state != 2){
                                            chapter.state = 1;
                                        }
                                    }
                                }

                            }
                            refreshUI();
                        }
                    });
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.printException(e);
        }
    }
}
