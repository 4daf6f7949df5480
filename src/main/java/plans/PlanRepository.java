package plans;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.GsonUtil;
import com.selravel.base.App;
import com.selravel.bean.db.model.PlanBookDao;
import com.selravel.bean.db.model.PlanDao;
import com.selravel.bean.db.model.PlanVerseDao;
import com.selravel.plan.entity.Plan;
import com.selravel.plan.entity.PlanBook;
import com.selravel.plan.entity.PlanTemp;
import com.selravel.plan.entity.PlanVerse;

import java.util.ArrayList;
import java.util.List;

import app.plan.PlanHelper;
import db2.DbManager;
import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Reads the plan catalogue from the plan database: a plan, its verse of each day (PlanVerse rows
 * ordered by step) and its readings of each day (PlanBook rows grouped by step); the plan sync
 * loads the whole catalogue through it.
 */
public class PlanRepository {

    private PlanRepository() {
    }

    public static Plan getPlan(String planId) {
        if (planId == null) {
            return null;
        }
        List<Plan> list = DbManager.getDaoSession().getPlanDao().queryBuilder()
                .where(PlanDao.Properties.Id.eq(planId)).list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The catalogue that ships with the app: one PlanTemp row for each plan of each topic. */
    private static final String CATALOGUE = "plan/topics.json";

    /**
     * Every plan of the catalogue, read on an io thread when subscribed; while the catalogue has
     * not been stored (a first start), the shipped one is stored first.
     */
    public static Observable<List<Plan>> loadPlans() {
        return Observable.fromCallable(() -> {
            loadCatalogue();
            return DbManager.getDaoSession().getPlanDao().loadAll();
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Stores the shipped catalogue (topics, plans, their books and verses) while no topic is
     * stored.
     */
    public static synchronized void loadCatalogue() {
        if (DbManager.getDaoSession().getTopicDao().count() > 0) {
            return;
        }
        ArrayList<PlanTemp> rows = GsonUtil.fromJson(GsonUtil.readAssetFile(App.appContext, CATALOGUE),
                new TypeToken<ArrayList<PlanTemp>>() {}.getType());
        app.amen.TopicRepository.saveTopics(PlanHelper.INSTANCE.toTopics(rows));
    }

    /** The plan's verses, one a day, in day order. */
    public static ArrayList<PlanVerse> getVerses(String planId) {
        return new ArrayList<>(DbManager.getDaoSession().getPlanVerseDao().queryBuilder()
                .where(PlanVerseDao.Properties.PlanId.eq(planId))
                .orderAsc(PlanVerseDao.Properties.Step).list());
    }

    /** The verse of day {@code dayIndex} (0 for the first day), or null past the last day. */
    public static PlanVerse getVerse(String planId, int dayIndex) {
        ArrayList<PlanVerse> verses = getVerses(planId);
        return dayIndex >= 0 && dayIndex < verses.size() ? verses.get(dayIndex) : null;
    }

    /** The plan's readings grouped by day, in day order. */
    public static ArrayList<ArrayList<PlanBook>> getBooks(String planId) {
        List<PlanBook> books = DbManager.getDaoSession().getPlanBookDao().queryBuilder()
                .where(PlanBookDao.Properties.PlanId.eq(planId))
                .orderAsc(PlanBookDao.Properties.Step, PlanBookDao.Properties.ObjectId).list();
        ArrayList<ArrayList<PlanBook>> days = new ArrayList<>();
        int step = Integer.MIN_VALUE;
        for (PlanBook book : books) {
            if (days.isEmpty() || book.step != step) {
                days.add(new ArrayList<>());
                step = book.step;
            }
            days.get(days.size() - 1).add(book);
        }
        return days;
    }

    /** The readings of day {@code dayIndex} (0 for the first day); empty past the last day. */
    public static ArrayList<PlanBook> getBooks(String planId, int dayIndex) {
        ArrayList<ArrayList<PlanBook>> days = getBooks(planId);
        return dayIndex >= 0 && dayIndex < days.size() ? days.get(dayIndex) : new ArrayList<>();
    }
}
