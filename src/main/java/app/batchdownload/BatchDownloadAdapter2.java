/*
 * Binds a three-level list of testament, book and chapter rows and keeps their selection states
 * consistent. convert() draws each row from its integer state (0, 1 or 2) and hides state 2 rows
 * by shrinking them to zero size. A row click expands or collapses it. An icon click toggles the
 * clicked item and its descendants that are not in state 2 between 0 and 1. refreshSelectState()
 * then recomputes every book and testament state from its chapters, redraws the list and posts a
 * SelectionChangedEvent. The items list is the base adapter's own data and is read by index to
 * find a row's parents.
 */
package app.batchdownload;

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

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.minovex.library.base.CollectionUtils;
import com.selravel.base.App;
import com.selravel.velberia.entity.Book;
import com.selravel.velberia.entity.Chapter;
import com.selravel.velberia.entity.TestAment;
import com.selravel.utils.CrashlyticsUtil;

import java.util.List;

import app.resources.AttrIds;
import app.resources.DimenRes2;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import theme2.ThemeHelper;

import bus.EventPoster;
import events.SelectionChangedEvent;

import app.remind.VelbeRiaManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Relies on the base adapter's expandable-item support: expand, collapse and getParentPosition all
 * work on positions in the shared items list.
 */
public class BatchDownloadAdapter2 extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * The same three drawable instances are set on every row, so the tint and stroke applied in
     * the constructor show on all rows alike.
     */
    private final Drawable unselectedIcon;
    private final Drawable selectedIcon;
    private final Drawable partialIcon;
    private final List<MultiItemEntity> items;
    /**
     * When false, all three select handlers return at once, but row clicks still expand and
     * collapse.
     */
    private boolean clickable = true;

    public BatchDownloadAdapter2(Context context, List<MultiItemEntity> data) {
        super(data);

        // Type 2 rows are bound as TestAment, 1 as Book and 0 as Chapter in convert(); the casts there
        // depend on this pairing.
        addItemType(2, LayoutIds.item_batch_download_testament);
        addItemType(1, LayoutIds.item_batch_download_book);
        addItemType(0, LayoutIds.item_batch_download_chapter);

        // The caller's list is kept, not a copy, so the index lookups in convert() and
        // refreshSelectState read the same entries the caller holds.
        this.items = data;

        // Either drawable may be null if the resource lookup fails; the stroke and tint below are
        // applied only when the type check or null check passes.
        unselectedIcon = ContextCompat.getDrawable(context, DrawableIds.bg_batch_down_no_select);
        selectedIcon = ContextCompat.getDrawable(context, DrawableIds.icon_right);

        ThemeHelper themeHelper = ThemeHelper.getInstance();

        // The stroke width is a one-unit dimension and its colour comes from the current theme, so
        // the unselected circle follows the theme.
        if (unselectedIcon instanceof GradientDrawable) {
            ((GradientDrawable)unselectedIcon)
                .setStroke(context.getResources().getDimensionPixelOffset(DimenRes2.qb_px_1),
                    themeHelper.getColor(AttrIds.bibleAudioDownloadUnselectBorder));
        }

        if (selectedIcon != null) {
            // SRC_IN keeps the icon's shape and replaces its colour with the theme green.
            selectedIcon.setColorFilter(new PorterDuffColorFilter(themeHelper.getColor(AttrIds.commonThemeGreen),
                PorterDuff.Mode.SRC_IN));
        }

        partialIcon = themeHelper.getDrawable2(context, AttrIds.bibleAudioDownloadSelect);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final MultiItemEntity data) {
        try {
            switch (data.getItemType()) {
                case 2:
                    final TestAment testament = (TestAment) data;

                    // A state 2 row is zero-sized and returns before any views or listeners are
                    // set. Because of this, the state 2 icon branch below is reached only if the
                    // state changes between these two checks.
                    if (testament.state == 2) {
                        // Rows are recycled, so a visible row must have its size restored here, or
                        // a holder that was hidden before would stay zero-sized.
                        setItemVisible(holder.itemView, false);
                        return;
                    } else {
                        setItemVisible(holder.itemView, true);
                    }

                    ImageView expandIcon = holder.getView(ResourceIds.iv_expand);
                    TextView testamentNameTv = holder.getView(ResourceIds.tv_testament);
                    TextView totalSizeTv = holder.getView(ResourceIds.tv_total_size);
                    ImageView selectAllTestamentIv = holder.getView(ResourceIds.iv_select_all_book);
                    View line = holder.getView(ResourceIds.v_testment);

                    // The connector line under the testament shows only while its books are
                    // listed.
                    if (testament.isExpanded()) {
                        expandIcon.setImageResource(DrawableIds.batch_down_expand);
                        line.setVisibility(View.VISIBLE);
                    } else {
                        expandIcon.setImageResource(DrawableIds.batch_down_no_expand);
                        line.setVisibility(View.GONE);
                    }

                    totalSizeTv.setText(testament.totalSize);

                    if (testament.state == 2) {
                        selectAllTestamentIv.setImageDrawable(selectedIcon);
                    } else if (testament.state == 1) {
                        selectAllTestamentIv.setImageDrawable(partialIcon);
                    } else {
                        selectAllTestamentIv.setImageDrawable(unselectedIcon);
                    }

                    testamentNameTv.setText(testament.testAmentType);

                    // getAdapterPosition is read at click time, not at bind time, so the position
                    // is still correct after earlier expands or collapses have shifted the rows.
                    holder.itemView.setOnClickListener(v -> onTestamentClick(testament, holder, v));
                    selectAllTestamentIv.setOnClickListener(v -> onTestamentSelectClick(testament, v));
                    break;
                case 1:
                    final Book book = (Book) data;

                    if (book.state == 2) {
                        setItemVisible(holder.itemView, false);
                        return;
                    } else {
                        setItemVisible(holder.itemView, true);
                    }

                    ImageView bookExpandIcon = holder.getView(ResourceIds.iv_book_expand);
                    TextView bookShortNameTv = holder.getView(ResourceIds.tv_book);
                    TextView bookTotalSizeTv = holder.getView(ResourceIds.tv_book_total_size);
                    ImageView selectAllBookIv = holder.getView(ResourceIds.iv_select_all_chapter);
                    View bookLine = holder.getView(ResourceIds.v_book_4);
                    View bookEmpty = holder.getView(ResourceIds.v_book_2);

                    if (book.isExpanded()) {
                        bookExpandIcon.setImageResource(DrawableIds.batch_down_expand);
                        bookLine.setVisibility(View.VISIBLE);
                    } else {
                        bookExpandIcon.setImageResource(DrawableIds.batch_down_no_expand);
                        bookLine.setVisibility(View.GONE);
                    }

                    if (book.state == 2) {
                        selectAllBookIv.setImageDrawable(selectedIcon);
                    } else if (book.state == 1) {
                        selectAllBookIv.setImageDrawable(partialIcon);
                    } else {
                        selectAllBookIv.setImageDrawable(unselectedIcon);
                    }

                    // Indexes the shared books array directly by bookId. An id outside the array
                    // throws, and the outer catch logs it.
                    String bookShortName = VelbeRiaManager.getInstance().getBooks()[book.bookId].shortName;

                    // An empty short name leaves whatever text the recycled view last showed.
                    if (!TextUtils.isEmpty(bookShortName)) {
                        bookShortNameTv.setText(bookShortName);
                    }

                    bookTotalSizeTv.setText(book.sizeStr);

                    holder.itemView.setOnClickListener(v -> onBookClick(book, holder, v));
                    selectAllBookIv.setOnClickListener(v -> onBookSelectClick(book, v));

                    try {
                        // The parent testament is the row found by getParentPosition in the items
                        // list. If the book has no parent in the list, the lookup or the cast
                        // fails, and only this inner catch runs, so the row is still drawn.
                        final TestAment testamentInBook = (TestAment) items.get(getParentPosition(book));

                        if (testamentInBook.testAmentId == book.testMentId) {
                            // The spacer is hidden only for the book named as the testament's last
                            // book not yet downloaded. If the testament ids differ, it keeps its
                            // recycled visibility.
                            if (bookShortName.equals(testamentInBook.lastBookNotDownload)) {
                                bookEmpty.setVisibility(View.GONE);
                            } else {
                                bookEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        CrashlyticsUtil.logException(e);
                    }
                    break;
                case 0:
                    final Chapter chapter = (Chapter) data;

                    if (chapter.state == 2) {
                        setItemVisible(holder.itemView, false);
                        return;
                    } else {
                        setItemVisible(holder.itemView, true);
                    }

                    TextView chapterNameTv = holder.getView(ResourceIds.tv_chapter);
                    TextView chapterSize = holder.getView(ResourceIds.tv_chapter_size);
                    ImageView selectChapterIv = holder.getView(ResourceIds.iv_select_chapter);
                    View chapterLine = holder.getView(ResourceIds.v_chapter_5);
                    View chapterEmpty = holder.getView(ResourceIds.v_chapter);
                    View chapterBookEmpty = holder.getView(ResourceIds.v_chapter_2);

                    if (chapter.state == 2) {
                        selectChapterIv.setImageDrawable(selectedIcon);
                    } else if (chapter.state == 1) {
                        selectChapterIv.setImageDrawable(partialIcon);
                    } else {
                        selectChapterIv.setImageDrawable(unselectedIcon);
                    }

                    chapterNameTv.setText(chapter.chapterName);
                    chapterSize.setText(chapter.sizeStr);

                    // Chapter rows get no row click listener, since they have no children to
                    // expand.
                    selectChapterIv.setOnClickListener(v -> onChapterSelectClick(chapter, v));

                    try {
                        // The testament is found through the chapter's parent book row in the list.
                        final TestAment testamentInChapter =
                            (TestAment) items.get(getParentPosition(items.get(getParentPosition(chapter))));

                        // new testament books are indexed after the 39 old testament books
                        Book bookInChapter = testamentInChapter
                            .getSubItem(chapter.testMentId == 1 ? chapter.bookId - 39 : chapter.bookId);

                        // Example: a chapter with testMentId 1 and bookId 40 uses sub-item 1. If
                        // the chapter is its book's lastChapterNotDownload, the line below it is
                        // hidden.
                        if (chapter.chapterName.equals(bookInChapter.lastChapterNotDownload)) {
                            chapterLine.setVisibility(View.GONE);
                        } else {
                            chapterLine.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        CrashlyticsUtil.logException(e);
                    }

                    try {
                        // Walks the parent chain again, chapter to book to testament, to decide
                        // the two spacers from the testament's last book not yet downloaded, the
                        // same test the book rows use.
                        final Book bookInChapterB = (Book) items.get(getParentPosition(chapter));
                        final TestAment testamentInChapterB = (TestAment) items.get(getParentPosition(bookInChapterB));

                        if (testamentInChapterB.testAmentId == chapter.testMentId) {
                            if (VelbeRiaManager.getInstance().getBooks()[chapter.bookId].shortName
                                .equals(testamentInChapterB.lastBookNotDownload)) {
                                chapterEmpty.setVisibility(View.GONE);
                                chapterBookEmpty.setVisibility(View.GONE);
                            } else {
                                chapterEmpty.setVisibility(View.VISIBLE);
                                chapterBookEmpty.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception e) {
                        CrashlyticsUtil.logException(e);
                    }
                    break;
            }
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }

    /**
     * Expanding inserts the sub-items after this row, and collapsing removes them; both are based
     * on the isExpanded flag of the clicked entity.
     */
    private void onTestamentClick(TestAment testAment, BaseViewHolder holder, View v) {
        if (testAment.isExpanded()) {
            collapse(holder.getAdapterPosition());
        } else {
            expand(holder.getAdapterPosition());
        }
    }

    /**
     * State 2 items cannot be toggled. Otherwise state 0 becomes 1 and any other state becomes 0.
     * The new value is pushed down to every book and chapter not in state 2. The testament and
     * book values set here are then overwritten by refreshSelectState, so the chapter states
     * decide the final result.
     */
    private void onTestamentSelectClick(TestAment testAment, View view) {
        if (!clickable) {
            return;
        }

        if (testAment.state == 2) {
            return;
        }

        if (testAment.state == 0) {
            // chosen
            testAment.state = 1;

            for (Book book : testAment.getSubItems()) {
                if (book.state != 2) {
                    // chosen
                    book.state = 1;
                }

                for (Chapter chapter : book.getSubItems()) {
                    if (chapter.state != 2) {
                        chapter.state = 1;
                    }
                }
            }
        } else {// state is 1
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

        // Must run after the chapter states change, because parent icons are derived only from
        // chapters.
        refreshSelectState();
    }

    private void onBookClick(Book book, BaseViewHolder holder, View v) {
        if (book.isExpanded()) {
            collapse(holder.getAdapterPosition());
        } else {
            expand(holder.getAdapterPosition());
        }
    }

    /**
     * Same toggle as the testament handler, applied one level down: the book flips between 0 and
     * 1, and its chapters not in state 2 follow.
     */
    private void onBookSelectClick(Book book, View view) {
        if (!clickable) {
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

        refreshSelectState();
    }

    /**
     * Only the one chapter flips between 0 and 1, and the refresh then updates its book and
     * testament.
     */
    private void onChapterSelectClick(Chapter chapter, View view) {
        if (!clickable) {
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

        refreshSelectState();
    }

    /**
     * Does nothing at all on an empty list, and so sends no notify and no event. Each book becomes
     * 2 if all its chapters are 2, 1 if none is 0, and otherwise 0. A book with no chapters counts
     * as all 2.
     */
    private void refreshSelectState() {
        if (!CollectionUtils.isEmpty(items)) {
            for (MultiItemEntity data : items) {
                if (data instanceof TestAment) {
                    TestAment testAment = (TestAment) data;

                    for (Book b : testAment.getSubItems()) {
                        boolean allChosen = true;

                        for (Chapter chapter : b.getSubItems()) {
                            if (chapter.state != 2) {
                                allChosen = false;
                                break;
                            }
                        }

                        // Example: chapters in states [2,2,2] give 2, [2,1,1] give 1, and [2,0,1]
                        // give 0.
                        if (allChosen) {
                            b.state = 2;
                            continue;
                        }

                        boolean noneUnchosen = true;

                        for (Chapter chapter : b.getSubItems()) {
                            if (chapter.state == 0) {
                                noneUnchosen = false;
                                break;
                            }
                        }

                        if (noneUnchosen) {
                            b.state = 1;
                        } else {
                            b.state = 0;
                        }
                    }

                    // The testament follows the same rule over its freshly computed books.
                    // Example: books [2,1] give 1, and [2,0] give 0. A testament with no books
                    // becomes 2.
                    boolean allChosen = true;

                    for (Book b : testAment.getSubItems()) {
                        if (b.state != 2) {
                            allChosen = false;
                            break;
                        }
                    }

                    boolean noneUnchosen = true;

                    // The second scan is skipped when all books are 2, since the state 2 branch
                    // wins anyway.
                    if (!allChosen) {
                        for (Book b : testAment.getSubItems()) {
                            if (b.state == 0) {
                                noneUnchosen = false;
                                break;
                            }
                        }
                    }

                    if (allChosen) {
                        testAment.state = 2;
                    } else if (noneUnchosen) {
                        testAment.state = 1;
                    } else {
                        testAment.state = 0;
                    }
                }
            }

            // All rows are redrawn because a single chapter change can alter the icons of its book
            // and testament rows.
            notifyDataSetChanged();
            EventPoster.post(new SelectionChangedEvent());
        }
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**
     * The height is set to 0 and not just GONE, so the recycled row takes no space. Showing a row
     * restores a fixed height and a parent-wide width. A view whose layout params are not
     * RecyclerView params throws, and the exception is logged.
     */
    public void setItemVisible(View itemView, boolean isShow) {
        try {
            RecyclerView.LayoutParams itemLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

            if (isShow) {
                itemLayoutParams.height = App.appContext.getResources().getDimensionPixelSize(DimenRes2.qb_px_48);
                itemLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                itemLayoutParams.height = 0;
                itemLayoutParams.width = 0;
            }

            itemView.setLayoutParams(itemLayoutParams);
        } catch (Exception e) {
            CrashlyticsUtil.logException(e);
        }
    }
}
