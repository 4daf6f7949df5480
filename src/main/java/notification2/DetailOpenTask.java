/*
 * Captures a detail-page request in immutable fields so it can be run later as a Runnable. Running
 * it opens the detail screen with the stored context, book, chapter, entry and language.
 */
package notification2;

import android.content.Context;

import com.selravel.detail.spec.DetailEntry;
import com.selravel.detail.view.activity.DetailActivity;

/**
 * 保存详情入口参数，运行时转交给 {@link DetailActivity#startVodDetailByDateFull}。
 */
public final class DetailOpenTask implements Runnable {
    public final String bookName;
    public final Context context;
    public final String chapter;
    public final DetailEntry detailEntry;
    public final String language;
    public final boolean reversed;

    public DetailOpenTask(String bookName, Context context, String chapter, DetailEntry detailEntry,
                          String language, boolean reversed) {
        this.bookName = bookName;
        this.context = context;
        this.chapter = chapter;
        this.detailEntry = detailEntry;
        this.language = language;
        this.reversed = reversed;
    }

    /**
     * The argument order differs from the constructor's: reversed follows bookName, and language
     * comes last.
     */
    @Override
    public final void run() {
        DetailActivity.startVodDetailByDateFull(context, bookName, reversed, chapter, detailEntry, language);
    }
}
