package app.plan;

import com.selravel.plan.entity.Plan;

import java.util.List;

import db2.DbManager;
import rx.Observable;
import rx.schedulers.Schedulers;

/** The plan catalogue as the plan sync reads it: the plan table, loaded off the main thread. */
public final class PlanRepository {

    private PlanRepository() {
    }

    /** Every plan of the catalogue, read on an io thread when subscribed. */
    public static Observable<List<Plan>> loadPlans() {
        return Observable.fromCallable(() -> DbManager.getDaoSession().getPlanDao().loadAll())
                .subscribeOn(Schedulers.io());
    }

    /** The catalogue plan with this id, or null. */
    public static Plan getPlanById(String planId) {
        return plans.PlanRepository.getPlanById(planId);
    }
}
