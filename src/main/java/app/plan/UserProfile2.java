package app.plan;

import com.selravel.bean.db.model.MyPlanDao;
import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.Plan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.amen.UserInfo2;
import db2.DbManager;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The current user's plans (MyPlan rows of the plan database): joining a plan, its day progress,
 * its state (Plan.HAVE_NOT_STARTED / HAVE_ALREADY_STARTED / HAVE_FINISHED) and its sync flag.
 */
public class UserProfile2 {

    private static final UserProfile2 INSTANCE = new UserProfile2();

    public static UserProfile2 getInstance() {
        return INSTANCE;
    }

    public static String getUserId() {
        return UserInfo2.getCurrentUserId();
    }

    /** Key part of the per-user preferences, the same one FavVerseFragment reads. */
    public static String currentDayKey() {
        return getUserId();
    }

    private static MyPlanDao dao() {
        return DbManager.getDaoSession().getMyPlanDao();
    }

    public static MyPlan getMyPlan(String planId) {
        return findMyPlanById(planId);
    }

    public static MyPlan findMyPlanById(String planId) {
        if (planId == null) {
            return null;
        }
        List<MyPlan> list = dao().queryBuilder()
                .where(MyPlanDao.Properties.UserId.eq(getUserId()), MyPlanDao.Properties.Id.eq(planId))
                .list();
        return list.isEmpty() ? null : list.get(0);
    }

    /** Every plan the user joined, newest first. */
    public static List<MyPlan> getPlans() {
        return dao().queryBuilder()
                .where(MyPlanDao.Properties.UserId.eq(getUserId()))
                .orderDesc(MyPlanDao.Properties.StartTime)
                .list();
    }

    public static List<MyPlan> getJoinedPlans() {
        return getPlans();
    }

    /** The plans under way (joined and not finished). */
    public static List<MyPlan> getPlan() {
        return dao().queryBuilder()
                .where(MyPlanDao.Properties.UserId.eq(getUserId()),
                        MyPlanDao.Properties.PlanState.eq(Plan.HAVE_ALREADY_STARTED))
                .orderDesc(MyPlanDao.Properties.StartTime)
                .list();
    }

    /** The plan under way that was started last, or null. */
    public static MyPlan getCurrentPlan() {
        List<MyPlan> list = getPlan();
        return list.isEmpty() ? null : list.get(0);
    }

    /** The plans started in [start, end] that are not on the server yet. */
    public static List<MyPlan> getPlansBetween(long start, long end) {
        return dao().queryBuilder()
                .where(MyPlanDao.Properties.UserId.eq(getUserId()),
                        MyPlanDao.Properties.StartTime.between(start, end),
                        MyPlanDao.Properties.IsSycnServer.eq(0))
                .list();
    }

    public void getMyPlans(Observer<List<MyPlan>> observer) {
        Observable.fromCallable(UserProfile2::getPlans)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** Joins the plan: a new record at day 0, started now. Joining again restarts it. */
    public static MyPlan addPlan(Plan plan) {
        MyPlan old = findMyPlanById(plan.id);
        MyPlan myPlan = new MyPlan();
        myPlan.objectId = old == null ? null : old.objectId;
        myPlan.userId = getUserId();
        myPlan.id = plan.id;
        myPlan.progress = 0;
        myPlan.totalDays = plan.totalDays;
        myPlan.unlockDays = plan.unlockDays;
        myPlan.planState = Plan.HAVE_ALREADY_STARTED;
        myPlan.isProVersion = plan.isProVersion;
        myPlan.startTime = System.currentTimeMillis();
        myPlan.type = plan.type;
        myPlan.figure = plan.figure;
        myPlan.background = plan.background;
        myPlan.title = plan.title;
        myPlan.desc = plan.desc;
        myPlan.meditationMinute = plan.meditationMinute;
        myPlan.joinNumbers = plan.joinNumbers;
        myPlan.topicIds = plan.topicIds;
        myPlan.finishTimeList = new ArrayList<>();
        myPlan.setIsSycnServer(0);
        dao().insertOrReplace(myPlan);
        return myPlan;
    }

    /**
     * Marks day {@code day} done: progress moves up to it (never down), the finish time is kept,
     * and reaching totalDays finishes the plan.
     */
    public static void updateProgress(String planId, int day) {
        MyPlan myPlan = findMyPlanById(planId);
        if (myPlan == null || day <= myPlan.progress) {
            return;
        }
        long now = System.currentTimeMillis();
        myPlan.progress = Math.min(day, myPlan.totalDays);
        if (myPlan.finishTimeList == null) {
            myPlan.finishTimeList = new ArrayList<>();
        }
        myPlan.finishTimeList.add(now);
        myPlan.setRecentCompleteTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(now)));
        myPlan.planState = myPlan.progress >= myPlan.totalDays ? Plan.HAVE_FINISHED : Plan.HAVE_ALREADY_STARTED;
        myPlan.setIsSycnServer(0);
        dao().update(myPlan);
    }

    public static void savePlan(MyPlan plan) {
        dao().insertOrReplace(plan);
    }

    public static void savePlans(List<MyPlan> plans) {
        dao().insertOrReplaceInTx(plans);
    }

    public static void deleteByUser(String userId) {
        dao().queryBuilder().where(MyPlanDao.Properties.UserId.eq(userId))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        dao().detachAll();
    }

    public static void deleteLocalPlans() {
        deleteByUser(getUserId());
    }
}
