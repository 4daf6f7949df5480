/*
 * Binds each BookItem by its item type to one of two layouts and reads each book's chapter state
 * from VelbeRiaManager at bind time, not from the item. Rows for books in progress scan the
 * chapters twice: once to count the read ones, once to find the first unread one. A tap builds a
 * ReadBook and posts it on the event bus, so the navigation is done by whoever subscribes to
 * ReadBookEntry.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selravel.bean.ReadBook;
import com.selravel.home.activity.BookProgressActivity;
import com.selravel.velberia.model.Book;

import java.util.List;

import app.reading.bean.ReadBookEntry;
import app.remind.VelbeRiaManager;
import app.resources.AttrIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringResources;
import eventbus.core.EventBusHelper;
import model.BookItem;
import theme2.ThemeHelper;

/**
 * The books of the reading progress in a grid: type 1 rows are books in progress (chapters read
 * of all, with a bar), type 2 rows finished books. A tap opens the book in the Bible tab (a book in
 * progress at its first unread chapter) and closes the book progress screen when that is the
 * host.
 */
public class BookProgressAdapter extends BaseMultiItemQuickAdapter<BookItem, BaseViewHolder> {
    public static final int TYPE_ONGOING = 1;
    public static final int TYPE_FINISHED = 2;

    /**
     * Kept to test whether the host is the book progress screen, so that a tap can close it.
     */
    private final Context context;
    /**
     * This is a theme attribute, not a color. It is resolved on each bind, so a change from
     * setBackgroundAttr shows once the rows are bound again.
     */
    private int backgroundAttr;

    public BookProgressAdapter(Context context, List<BookItem> data, int backgroundAttr) {
        super(data);
        this.context = context;
        this.backgroundAttr = backgroundAttr;
        // The item's getItemType picks which of these two layouts its row uses.
        addItemType(TYPE_ONGOING, LayoutIds.item_book_progress_design);
        addItemType(TYPE_FINISHED, LayoutIds.item_book_progress_design_complete);
    }

    /** Changes the rows' background (a theme attribute) and redraws them. */
    public void setBackgroundAttr(int backgroundAttr) {
        this.backgroundAttr = backgroundAttr;
        // The attribute is read only in convert, so every row has to be bound again to repaint.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BookItem item) {
        // A row without a book binds nothing, not even a click listener.
        if (item == null || item.book == null) {
            return;
        }
        ThemeHelper theme = ThemeHelper.getInstance();
        Book book = item.book;
        theme.tintBackground(helper.getView(ResourceIds.contentRootCl), backgroundAttr, true);
        helper.setText(ResourceIds.tv_book_name, book.shortName);
        helper.setTextColor(ResourceIds.tv_book_name, theme.getColor(AttrIds.commonTextContentLight));
        // Finished rows return here, before any progress view of the ongoing layout is looked up,
        // and a tap opens them at chapter 1.
        if (item.getItemType() == TYPE_FINISHED) {
            helper.setText(ResourceIds.tv_total_count,
                    book.chapter_count + " " + helper.itemView.getContext().getString(StringResources.chapters));
            helper.itemView.setOnClickListener(v -> open(book, 1));
            return;
        }
        // The count is worked out once and used for both the text and the bar, so the two always
        // agree.
        int readCount = readCount(book);
        helper.setText(ResourceIds.tv_read_count, String.valueOf(readCount));
        helper.setText(ResourceIds.tv_total_count, "/" + book.chapter_count);
        ProgressBar bar = helper.getView(ResourceIds.progress_bar);
        theme.setProgressColors(bar, new int[]{
                theme.getColor(AttrIds.commonProgressLine),
                theme.getColor(AttrIds.commonThemeGreen)
        });
        // A book whose chapter_count is 0 gets a maximum of 1, so the bar shows 0 of 1 instead of
        // having a zero maximum.
        bar.setMax(Math.max(1, book.chapter_count));
        bar.setProgress(readCount);
        helper.itemView.setOnClickListener(v -> open(book, firstUnreadChapter(book)));
    }

    /**
     * Asks VelbeRiaManager about chapter indexes 0 to chapter_count - 1, one query per chapter on
     * every bind.
     */
    private static int readCount(Book book) {
        int count = 0;
        for (int i = 0; i < book.chapter_count; i++) {
            if (VelbeRiaManager.getInstance().isChapterRead(book.bookId, i)) {
                count++;
            }
        }
        return count;
    }

    /** 1-based; chapter 1 when every chapter is read. */
    private static int firstUnreadChapter(Book book) {
        // Uses the same 0-based indexes as readCount and turns the one it finds into a 1-based
        // chapter. With chapters 0 and 1 read out of 5, it returns 3.
        for (int i = 0; i < book.chapter_count; i++) {
            if (!VelbeRiaManager.getInstance().isChapterRead(book.bookId, i)) {
                return i + 1;
            }
        }
        return 1;
    }

    private void open(Book book, int chapter) {
        // The entry carries the book's short name and is tagged with the source "progress".
        ReadBook readBook = new ReadBook(book.bookId, chapter, 1);
        readBook.setBookName(book.shortName);
        EventBusHelper.post(new ReadBookEntry(readBook, "progress"));
        // Only the book progress screen is closed, and only when it is not already finishing. Any
        // other host stays open after the post.
        if (context instanceof BookProgressActivity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }
}
