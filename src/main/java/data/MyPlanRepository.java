package data;

import com.selravel.plan.entity.LessonPlanData;
import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.Plan;

import java.util.ArrayList;
import java.util.List;

import app.plan.UserProfile2;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's joined plans split into the ones under way and the finished ones, newest first. Read
 * off the main thread and delivered on it.
 */
public final class MyPlanRepository {

    private MyPlanRepository() {
    }

    public static Observable<LessonPlanData> getLessonPlanData() {
        return Observable.fromCallable(MyPlanRepository::readLessonPlanData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static LessonPlanData readLessonPlanData() {
        List<MyPlan> onGoing = new ArrayList<>();
        List<MyPlan> finished = new ArrayList<>();
        for (MyPlan plan : UserProfile2.getPlans()) {
            if (plan.planState == Plan.HAVE_FINISHED) {
                finished.add(plan);
            } else {
                onGoing.add(plan);
            }
        }
        LessonPlanData data = new LessonPlanData();
        data.onGoingPlans = onGoing;
        data.finishedPlans = finished;
        return data;
    }
}
