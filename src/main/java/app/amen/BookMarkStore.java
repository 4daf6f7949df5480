/*
 * Writes and removes bookmark rows in the local database through the DAO session that DbManager
 * holds. Each new bookmark is stamped with the current time and the current user id, and a user's
 * rows can be dropped in one statement.
 */
package app.amen;

import com.selravel.bean.db.model.BookMark;
import com.selravel.bean.db.model.BookMarkDao;
import com.selravel.utils.DateUtils;

import java.util.Calendar;

import db2.DbManager;

public class BookMarkStore {
    /**
     * Deletes every row whose userId matches directly in the database, without detaching entities
     * already loaded in the session.
     */
    public static void deleteByUser(String userId) {
        DbManager.getDaoSession().getBookMarkDao().queryBuilder()
                .where(BookMarkDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void addBookMark(int bookId, int chapterId) {
        BookMark bookMark = new BookMark();
        bookMark.bookId = bookId;
        bookMark.chapterId = chapterId;
        // createTime holds epoch milliseconds as text, while createTimeStr holds the text from
        // DateUtils.getToday().
        bookMark.createTime = String.valueOf(Calendar.getInstance().getTimeInMillis());
        bookMark.createTimeStr = DateUtils.getToday();
        bookMark.userId = FavoriteMarkerRepository.getCurrentUserId();
        BookMark[] bookMarks = new BookMark[]{bookMark};
        DbManager.getDaoSession().clearCaches();
        DbManager.getDaoSession().getBookMarkDao().insertInTx(bookMarks);
    }
}
