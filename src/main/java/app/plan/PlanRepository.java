package app.plan;

import com.google.gson.reflect.TypeToken;
import com.minovex.library.base.GsonUtil;
import com.selravel.base.App;
import com.selravel.plan.entity.Plan;
import com.selravel.plan.entity.PlanTemp;

import java.util.ArrayList;
import java.util.List;

import db2.DbManager;
import rx.Observable;
import rx.schedulers.Schedulers;

/** The plan catalogue as the plan sync reads it: the plan table, loaded off the main thread. */
public final class PlanRepository {

    private PlanRepository() {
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
    static synchronized void loadCatalogue() {
        if (DbManager.getDaoSession().getTopicDao().count() > 0) {
            return;
        }
        ArrayList<PlanTemp> rows = GsonUtil.fromJson(GsonUtil.readAssetFile(App.appContext, CATALOGUE),
                new TypeToken<ArrayList<PlanTemp>>() {}.getType());
        app.amen.TopicRepository.saveTopics(PlanHelper.INSTANCE.toTopics(rows));
    }

    /** The catalogue plan with this id, or null. */
    public static Plan getPlanById(String planId) {
        return plans.PlanRepository.getPlanById(planId);
    }
}
