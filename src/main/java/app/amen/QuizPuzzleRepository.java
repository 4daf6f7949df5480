/*
 * Stores quiz puzzles in a greenDAO table looked up by a date string, and marks them finished.
 * createPuzzle builds an entry titled with the date and passes it to savePuzzleIfAbsent, which
 * keeps any row already stored for that date. finishPuzzleByDate and markPuzzleFinished convert
 * any date to the start of its week before the lookup, so a puzzle has to be stored under that
 * week-start date to be found. Progress and existence checks are delegated to AmenInfoBiz.
 */
package app.amen;

import androidx.annotation.NonNull;

import com.selravel.bean.RecordEntry;
import com.selravel.bean.db.model.QuizPuzzleDataDao;
import com.selravel.utils.DateUtils;

import java.util.List;

import db2.DbManager;
import org.greenrobot.greendao.AbstractDao;

public class QuizPuzzleRepository {

    /**
     * 删除指定用户的puzzle记录
     */
    public static void deleteByUser(String userId) {
        // Deletes all rows with the given UserId in one SQL statement without detaching cached
        // entities.
        DbManager.getDaoSession().getQuizPuzzleDataDao().queryBuilder()
                .where(QuizPuzzleDataDao.Properties.UserId.eq(userId)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public static void finishPuzzleByDate(@NonNull String date) {
        // The date becomes its week's start, formatted with DateUtils.datePattern, so any day of a
        // week finds the row stored under that start date; when no row matches, nothing changes.
        final String startOfWeek = DateUtils.formatMillis(DateUtils.getWeekStartMillis(date),DateUtils.datePattern);
        final AbstractDao<RecordEntry, Long> puzzleDao = DbManager.getDaoSession().getQuizPuzzleDataDao();
        final RecordEntry records = puzzleDao.queryBuilder()
                .where(QuizPuzzleDataDao.Properties.Date.eq(startOfWeek))
                .unique();
        if (records == null) {
            return;
        }
        records.setFlagged(true);
        // update() writes through the key the entity already has.
        puzzleDao.update(records);
    }

    public static String getPuzzleContent(@NonNull String date) {

        // Unlike the finishing methods, this looks the date up as given, without converting it to
        // a week start; a missing row gives an empty string.
        final AbstractDao<RecordEntry, Long> puzzleDao = DbManager.getDaoSession().getQuizPuzzleDataDao();
        final RecordEntry records = puzzleDao.queryBuilder()
                .where(QuizPuzzleDataDao.Properties.Date.eq(date))
                .unique();
        if (records == null) {
            return "";
        }
        return records.getSummary();
    }

    public static RecordEntry getPuzzle(@NonNull String settingDate) {
        final AbstractDao<RecordEntry, Long> puzzleDao = DbManager.getDaoSession().getQuizPuzzleDataDao();
        // Exact date match; null when no row has this date.
        return puzzleDao.queryBuilder()
                .where(QuizPuzzleDataDao.Properties.Date.eq(settingDate))
                .unique();
    }

    /**
     * 读取完成的puzzle列表
     */
    public static List<RecordEntry> getPuzzleRecord() {
        return getFinishedPuzzles();
    }

    public static List<RecordEntry> getFinishedPuzzles() {
        // Rows with IsFinishPuzzle true, of every user, ordered by LocalID.
        return DbManager.getDaoSession().getQuizPuzzleDataDao().queryBuilder()
                .where(QuizPuzzleDataDao.Properties.IsFinishPuzzle.eq(true))
                .orderAsc(QuizPuzzleDataDao.Properties.LocalID).list();
    }

    public static int getPuzzleProgress(@NonNull String settingDate) {
        // The start and end of the week holding settingDate, both formatted with datePattern, are
        // the range AmenInfoBiz measures.
        final String startOfWeek = DateUtils.formatMillis(DateUtils.getWeekStartMillis(settingDate),DateUtils.datePattern);
        final String endOfWeek = DateUtils.formatMillis(DateUtils.getWeekEndMillis(settingDate),DateUtils.datePattern);
        return AmenInfoBiz.getProgressBetween( startOfWeek,  endOfWeek);
    }

    public static void savePuzzleIfAbsent(RecordEntry recordEntry) {
        final AbstractDao<RecordEntry, Long> puzzleDao = DbManager.getDaoSession().getQuizPuzzleDataDao();
        // The date column is matched against the entry's title, which createPuzzle fills with the
        // date; an existing row wins and the new entry is discarded.
        if (puzzleDao.queryBuilder()
                .where(QuizPuzzleDataDao.Properties.Date.eq(recordEntry.getTitle()))
                .unique() == null) {

            puzzleDao.insertOrReplace(recordEntry);
        }
    }

    /**
     * Calling twice for one date with different content keeps the first content, because the
     * second save is skipped.
     */
    public static void createPuzzle(@NonNull String date, String content) {
        final RecordEntry recordEntry = new RecordEntry();
        recordEntry.setTitle(date);
        recordEntry.setSummary(content);
        recordEntry.setFlagged(false);
        recordEntry.setNote(UserInfo2.getCurrentUserId());

        QuizPuzzleRepository.savePuzzleIfAbsent(recordEntry);
    }

    /**
     * 完成puzzle
     */
    public static void markPuzzleFinished(String editingDate)
    {
        // Same week-start lookup as finishPuzzleByDate, but written with insertOrReplace; a
        // missing row is not created.
        final RecordEntry recordEntry = getPuzzle(DateUtils.formatMillis(DateUtils.getWeekStartMillis(editingDate),DateUtils.datePattern));
        if(recordEntry != null){
            recordEntry.setFlagged(true);
            DbManager.getDaoSession().getQuizPuzzleDataDao().insertOrReplace(recordEntry);
        }
    }


    public static boolean checkPuzzleExists(@NonNull String aDateString) {
        return AmenInfoBiz.hasPuzzle(aDateString);
    }

}
