/*
 * Drives a three-level expandable download-selection list of testaments, books and chapters, where
 * each item carries a state int. Clicking a row's select icon changes that item's state and pushes
 * it down to the children below it. refreshStates then rolls chapter states up into books and book
 * states up into testaments, redraws every row and posts a SelectStateChangedEvent. convert binds
 * each row by item type and hides any row in state 2 by shrinking it to zero size. Clicking a book
 * or testament row itself expands or collapses it. The selectable flag gates only the selection
 * handlers, not expansion.
 */
package app.batchdownload;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.minovex.library.base.CollectionUtils;
import com.selravel.base.App;
import com.selravel.velberia.entity.Book;
import com.selravel.velberia.entity.Chapter;
import com.selravel.velberia.entity.TestAment;
import com.selravel.utils.CrashlyticsUtil;

import java.util.List;

import app.remind.VelbeRiaManager;

import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import login2.SelectStateChangedEvent;
import login2.EventBus;

import theme2.ThemeHelper;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

// Item state: 0 = not selected, 1 = selected, 2 = hidden and not toggleable.
public class BatchDownloadAdapter extends
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The list handed to super. refreshStates reads it to find the top-level testaments, and
     * convert indexes it with positions from getParentPosition to reach a row's parents.
     */
    private final List<MultiItemEntity> items;

    /**
     * A single drawable instance for the unselected icon, shared by every row shown in state 0.
     * Its stroke is set once, in the constructor.
     */
    private final Drawable unSelectDrawable;

    /**
     * When false, every select handler returns at once, so no state changes while rows can still
     * expand and collapse.
     */
    private boolean selectable = true;
    private final ThemeHelper themeHelper = ThemeHelper.getInstance();

    /**
     * Item types 2, 1 and 0 map to the testament, book and chapter layouts. These numbers must
     * match the cases in convert.
     */
    public BatchDownloadAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        addItemType(2, LayoutIds.item_batch_download_testament);
        addItemType(1, LayoutIds.item_batch_download_book);
        addItemType(0, LayoutIds.item_batch_download_chapter);
        items = data;
        unSelectDrawable = ContextCompat.getDrawable(context, DrawableIds.bg_batch_down_no_select);
        // The border width and theme colour are applied only when the resource loads as a
        // GradientDrawable; otherwise the drawable is used as loaded.
        if (unSelectDrawable instanceof GradientDrawable) {
            ((GradientDrawable) unSelectDrawable).setStroke(context.getResources().getDimensionPixelOffset(DimenRes2.qb_px_1),
                    themeHelper.getColor(AttrIds.bibleAudioDownloadUnselectBorder));
        }
    }

    /**
     * Walks only TestAment items and derives parents bottom-up, so chapter states must already be
     * final when this is called.
     */
    private void refreshStates() {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        for (MultiItemEntity item : items) {
            if (item instanceof TestAment) {
                TestAment testAment = (TestAment) item;
                // A book becomes 2 only when all its chapters are 2, becomes 0 when any chapter is
                // 0, and is 1 otherwise. For example, chapters 1, 2, 2 give 1, and chapters 1, 0,
                // 2 give 0. A book with no chapters keeps allSelected true and becomes 2.
                for (Book book : testAment.getSubItems()) {
                    boolean allSelected = true;
                    for (Chapter chapter : book.getSubItems()) {
                        if (chapter.state != 2) {
                            allSelected = false;
                            break;
                        }
                    }
                    if (allSelected) {
                        book.state = 2;
                    } else {
                        boolean unSelected = false;
                        for (Chapter chapter : book.getSubItems()) {
                            if (chapter.state == 0) {
                                unSelected = true;
                                break;
                            }
                        }
                        if (unSelected) {
                            book.state = 0;
                        } else {
                            book.state = 1;
                        }
                    }
                }
                // Books are settled above first, because the testament is derived from them by the
                // same rule. Books 2 and 1 give 1, books 2 and 0 give 0, and a testament with no
                // books gives 2.
                boolean allSelected = true;
                for (Book book : testAment.getSubItems()) {
                    if (book.state != 2) {
                        allSelected = false;
                        break;
                    }
                }
                boolean unSelected = false;
                if (!allSelected) {
                    for (Book book : testAment.getSubItems()) {
                        if (book.state == 0) {
                            unSelected = true;
                            break;
                        }
                    }
                }
                if (allSelected) {
                    testAment.state = 2;
                } else if (unSelected) {
                    testAment.state = 0;
                } else {
                    testAment.state = 1;
                }
            }
        }
        // Every row is rebound because one click can change rows above and below it. The event
        // then tells listeners outside the adapter about the new selection.
        notifyDataSetChanged();
        EventBus.post(new SelectStateChangedEvent());
    }

    /**
     * Reads the holder's position at click time rather than at bind time, because expanding or
     * collapsing rows above shifts positions.
     */
    private void toggleTestament(TestAment testAment, BaseViewHolder helper, View view) {
        if (testAment.isExpanded()) {
            collapse(helper.getAdapterPosition());
        } else {
            expand(helper.getAdapterPosition());
        }
    }

    /**
     * Toggles 0 to 1 or 1 to 0 and copies the new value to every book and chapter below that is
     * not already 2. Items in state 2 are never touched, and a testament in state 2 ignores
     * clicks.
     */
    private void onTestamentSelect(TestAment testAment, View v) {
        if (!selectable) {
            return;
        }
        if (testAment.state == 2) {
            return;
        }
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
        // Book and testament values set above are derived again from the chapters, so the chapters
        // decide the final result.
        refreshStates();
    }

    private void toggleBook(Book book, BaseViewHolder helper, View view) {
        if (book.isExpanded()) {
            collapse(helper.getAdapterPosition());
        } else {
            expand(helper.getAdapterPosition());
        }
    }

    /**
     * Works like onTestamentSelect one level down, and refreshStates then updates the book's
     * testament.
     */
    private void onBookSelect(Book book, View v) {
        if (!selectable) {
            return;
        }
        if (book.state == 2) {
            return;
        }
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
        refreshStates();
    }

    /**
     * Only the chapter changes here; its book and testament follow through refreshStates. For
     * example, deselecting one chapter of a fully selected book sets both the book and its
     * testament to 0.
     */
    private void onChapterSelect(Chapter chapter, View v) {
        if (!selectable) {
            return;
        }
        if (chapter.state == 2) {
            return;
        }
        if (chapter.state == 0) {
            chapter.state = 1;
        } else {
            chapter.state = 0;
        }
        refreshStates();
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * A hidden row is set to GONE and sized 0 by 0; a shown row gets the qb_px_48 height and full
     * width back. Both branches set every field because a recycled view may arrive in either form.
     * Layout params that are null or not RecyclerView params throw, and the exception is only
     * logged.
     */
    public void setItemVisible(View v, boolean visible) {
        try {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) v.getLayoutParams();
            if (visible) {
                layoutParams.height = App.appContext.getResources().getDimensionPixelSize(DimenRes2.qb_px_48);
                layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
                layoutParams.height = 0;
                layoutParams.width = 0;
            }
            v.setLayoutParams(layoutParams);
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }

    }

    /**
     * Binds one row by its type. Any exception is logged, and the row stays partly bound.
     */
    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        try {
            switch (item.getItemType()) {
                case 0: {
                    Chapter chapter = (Chapter) item;
                    // A chapter in state 2 is hidden, and the method returns before its click
                    // listener is set.
                    if (chapter.state == 2) {
                        setItemVisible(helper.itemView, false);
                        return;
                    }
                    setItemVisible(helper.itemView, true);
                    TextView tvChapter = helper.getView(ResourceIds.tv_chapter);
                    TextView tvChapterSize = helper.getView(ResourceIds.tv_chapter_size);
                    ImageView ivSelect = helper.getView(ResourceIds.iv_select_chapter);
                    View vChapter5 = helper.getView(ResourceIds.v_chapter_5);

                    View vChapter = helper.getView(ResourceIds.v_chapter);

                    View vChapter2 = helper.getView(ResourceIds.v_chapter_2);

                    if (chapter.state == 2) {
                        ivSelect.setImageResource(DrawableIds.icon_right);
                        themeHelper.tintImageSrcIn(ivSelect, AttrIds.commonThemeGreen, true);
                    } else if (chapter.state == 1) {
                        ivSelect.setImageResource(DrawableIds.bg_batch_down_select);
                    } else {
                        ivSelect.setImageDrawable(unSelectDrawable);
                    }
                    tvChapter.setText(chapter.chapterName);
                    tvChapterSize.setText(chapter.sizeStr);
                    // The lambda captures this chapter object. Rebinding a recycled view replaces
                    // the listener, so the view never acts on an earlier item.
                    ivSelect.setOnClickListener(v -> onChapterSelect(chapter, v));
                    try {
                        // getParentPosition gives the book's index in items. A failed lookup or
                        // cast is logged and leaves vChapter5 with the visibility it already had.
                        int bookPosition = getParentPosition(chapter);
                        Book book = (Book) items.get(bookPosition);
                        // vChapter5 is hidden only on the chapter whose name equals the book's
                        // lastChapterNotDownload.
                        if (chapter.chapterName.equals(book.lastChapterNotDownload)) {
                            vChapter5.setVisibility(View.GONE);
                        } else {
                            vChapter5.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        CrashlyticsUtil.logException(e);
                    }
                    try {
                        // Walks two levels up, from chapter to book to testament. Both views are
                        // hidden when the chapter's bookName equals the testament's
                        // lastBookNotDownload.
                        int bookPosition = getParentPosition(chapter);
                        Book book = (Book) items.get(bookPosition);
                        int testamentPosition = getParentPosition(book);
                        TestAment testAment = (TestAment) items.get(testamentPosition);
                        if (chapter.bookName.equals(testAment.lastBookNotDownload)) {
                            vChapter.setVisibility(View.GONE);
                            vChapter2.setVisibility(View.GONE);
                        } else {
                            vChapter.setVisibility(View.VISIBLE);
                            vChapter2.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        CrashlyticsUtil.logException(e);
                    }
                    break;
                }
                case 1: {
                    Book book = (Book) item;
                    if (book.state == 2) {
                        setItemVisible(helper.itemView, false);
                        return;
                    }
                    setItemVisible(helper.itemView, true);
                    ImageView ivExpand = helper.getView(ResourceIds.iv_book_expand);
                    TextView tvBook = helper.getView(ResourceIds.tv_book);
                    TextView tvBookTotalSize = helper.getView(ResourceIds.tv_book_total_size);
                    ImageView ivSelect = helper.getView(ResourceIds.iv_select_all_chapter);
                    View vBook4 = helper.getView(ResourceIds.v_book_4);
                    View vBook2 = helper.getView(ResourceIds.v_book_2);
                    // The name comes from the manager's book array, indexed by bookId. An
                    // out-of-range bookId throws to the outer catch before anything below is
                    // bound.
                    String bookName = VelbeRiaManager.getInstance().getBooks()[book.bookId].shortName;
                    // vBook4 is shown only while the book is expanded.
                    if (book.isExpanded()) {
                        ivExpand.setImageResource(DrawableIds.batch_down_expand);
                        vBook4.setVisibility(View.VISIBLE);
                    } else {
                        ivExpand.setImageResource(DrawableIds.batch_down_no_expand);
                        vBook4.setVisibility(View.GONE);
                    }
                    try {
                        int testamentPosition = getParentPosition(book);
                        TestAment testAment = (TestAment) items.get(testamentPosition);
                        // vBook2 is updated only when the parent's id matches the book's
                        // testMentId. Otherwise it keeps whatever visibility the view already had.
                        if (testAment.testAmentId == book.testMentId) {
                            if (bookName.equals(testAment.lastBookNotDownload)) {
                                vBook2.setVisibility(View.GONE);
                            } else {
                                vBook2.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        CrashlyticsUtil.logException(e);
                    }

                    if (book.state == 2) {
                        ivSelect.setImageResource(DrawableIds.icon_right);
                        themeHelper.tintImageSrcIn(ivSelect, AttrIds.commonThemeGreen, true);
                    } else if (book.state == 1) {
                        ivSelect.setImageResource(DrawableIds.bg_batch_down_select);
                    } else {
                        ivSelect.setImageDrawable(unSelectDrawable);
                    }
                    // An empty name leaves the text the view already showed.
                    if (!TextUtils.isEmpty(bookName)) {
                        tvBook.setText(bookName);
                    }
                    tvBookTotalSize.setText(book.sizeStr);
                    // Clicking the whole row only expands or collapses it; only the icon listener
                    // changes selection.
                    helper.itemView.setOnClickListener(v -> toggleBook(book, helper, v));
                    ivSelect.setOnClickListener(v -> onBookSelect(book, v));
                    break;
                }
                case 2: {
                    TestAment testAment = (TestAment) item;
                    if (testAment.state == 2) {
                        setItemVisible(helper.itemView, false);
                        return;
                    }
                    setItemVisible(helper.itemView, true);

                    ImageView ivExpand = helper.getView(ResourceIds.iv_expand);
                    TextView tvTestament = helper.getView(ResourceIds.tv_testament);
                    TextView tvDownProgress = helper.getView(ResourceIds.tv_total_size);
                    ImageView ivSelect = helper.getView(ResourceIds.iv_select_all_book);
                    View vTestament = helper.getView(ResourceIds.v_testment);
                    // The expanded flag picks the arrow icon and whether vTestament is shown.
                    if (testAment.isExpanded()) {
                        ivExpand.setImageResource(DrawableIds.batch_down_expand);
                        vTestament.setVisibility(View.VISIBLE);
                    } else {
                        ivExpand.setImageResource(DrawableIds.batch_down_no_expand);
                        vTestament.setVisibility(View.GONE);
                    }

                    tvDownProgress.setText(testAment.totalSize);
                    if (testAment.state == 2) {
                        ivSelect.setImageResource(DrawableIds.icon_right);
                        themeHelper.tintImageSrcIn(ivSelect, AttrIds.commonThemeGreen, true);
                    } else if (testAment.state == 1) {
                        ivSelect.setImageResource(DrawableIds.bg_batch_down_select);
                    } else {
                        ivSelect.setImageDrawable(unSelectDrawable);
                    }

                    tvTestament.setText(testAment.testAmentType);
                    helper.itemView.setOnClickListener(v -> toggleTestament(testAment, helper, v));
                    // Selecting a testament cascades to all of its books and chapters that are not
                    // already in state 2.
                    ivSelect.setOnClickListener(v -> onTestamentSelect(testAment, v));
                    break;
                }
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }
}
