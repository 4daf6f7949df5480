/*
 * Reads and writes faith achievement rows through the DbManager DAO session. clearAll and the
 * insert are wrapped in RxJava Observables subscribed on the computation scheduler, so callers
 * return at once and the write happens on another thread; reads run on the caller's thread.
 * getLatestId walks all rows in their natural sort order, logs an analytics event for the last
 * stage of each non-empty achievement list, and returns the id of the first such row.
 */
package app.amen;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.minovex.common.analyze.AnalyzeHelper;
import com.selravel.bean.db.model.DaoSession;
import com.selravel.bean.db.model.FaithAchievement;
import com.selravel.bean.db.model.FaithAchievementDao;

import java.util.Collections;
import java.util.List;

import faith.achievement2.AchievementRepository;
import faith.achievement2.AchievementStageBean;
import db2.DbManager;
import observer.ObserverAdapter;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class FaithAchievementStore {


    public static void syncAchievements() {
        // The create block never emits or completes; it only runs clearAll on a computation
        // thread, and the empty ObserverAdapter ignores the outcome.
        Observable.<Integer>create(emitter -> clearAll())
                .subscribeOn(Schedulers.computation())
                .subscribe(new ObserverAdapter<Integer>() {
                });
    }


    public static void clearAll() {
        DbManager.getDaoSession().getFaithAchievementDao()
                .deleteAll();
    }

    /**
     * Rows come back ordered by UpdateDate, oldest first.
     */
    public static List<FaithAchievement> getAllAchievements() {
        return DbManager.getDaoSession().getFaithAchievementDao()
                .queryBuilder()
                .orderAsc(FaithAchievementDao.Properties.UpdateDate)
                .list();
    }


    @Nullable
    public static FaithAchievement getAchievementById(String id) {
        return DbManager.getDaoSession().getFaithAchievementDao()
                .queryBuilder()
                .where(FaithAchievementDao.Properties.Id.eq(id))
                .unique();
    }

    public static @Nullable
    String getLatestId() {
        DaoSession daoSession = DbManager.getDaoSession();
        // An empty string, not null, signals a missing session or an empty table.
        if (daoSession == null) return "";
        List<FaithAchievement> faithAchievements = daoSession
                .getFaithAchievementDao()
                .queryBuilder()
                .list();
        if (faithAchievements.isEmpty()) return "";
        // Sorting uses FaithAchievement's own Comparable ordering, so "first" in the loop below
        // means first by that ordering.
        Collections.sort(faithAchievements);
        String maxId = "";
        for (FaithAchievement faithAchievement : faithAchievements) {
            String achievementsJson = faithAchievement.getAchievementsJson();
            // Rows with no JSON or an empty JSON array are skipped both for the analytics event
            // and for the id choice.
            if (TextUtils.isEmpty(achievementsJson) || "[]".equals(achievementsJson)) {
                continue;
            }

            String achievementTitle = AchievementRepository.getAchievementTitle(faithAchievement.getId());
            List<AchievementStageBean> achievements = faithAchievement.getAchievements();
            if (!achievements.isEmpty()) {
                // The last element of the stage list is reported as the stage reached.
                AchievementStageBean stageBean = achievements.get(achievements.size() - 1);
                AnalyzeHelper.getInstance().logIndexedEvent(achievementTitle, stageBean.getStage());
            }
            // keep the first non-empty id in sorted order
            if (TextUtils.isEmpty(maxId))
                maxId = faithAchievement.getId();
        }
        // Stays empty when every row was skipped.
        return maxId;
    }

    public static void saveAchievement(FaithAchievement faithAchievement) {
        // Runs off the caller's thread, as in syncAchievements; insertOrReplace overwrites a row
        // that has the same key.
        Observable.<Integer>create(emitter -> DbManager.getDaoSession().getFaithAchievementDao().insertOrReplace(faithAchievement))
                .subscribeOn(Schedulers.computation())
                .subscribe(new ObserverAdapter<Integer>() {
                });
    }


}
