/*
 * Syncs the user's reading plans and reading-progress records with the server. Every run first
 * starts PlanRepository.loadPlans. With flag 1, run calls UserProfile2.deleteLocalPlans and then
 * pages down server plans by a saved time and object id cursor. Each plan is merged locally,
 * taking its title, figure and length from the PlanRepository entry. When the server reports a
 * total of zero, local plans are uploaded month by month from the current month back to
 * earliestMonth. Any other flag goes to finish, which uploads unsynced read-progress records in
 * one request. The cursor and the login-sync flag are kept in preferences.
 */
package sync;

import app.amen.FavoriteMarkerRepository;
import app.amen.ReadProgressRepository;
import app.dalneza.DalneZa;
import com.selravel.network.bean.BaseSubscriber;
import app.network2.CommonResponse;
import plans.PlanRepository;
import app.plan.UserProfile2;
import com.minovex.library.base.CollectionUtils;
import com.selravel.bean.ServerPlanData;
import com.selravel.bean.dao.VelbeRiaInfoDbTable;
import com.selravel.network.bean.ResponseSubscriber;
import com.selravel.plan.entity.MyPlan;
import com.selravel.plan.entity.Plan;
import com.selravel.utils.CrashlyticsUtil;
import com.selravel.utils.DateUtils;
import prefs.PrefsHelper;

import java.util.List;

public class PlanSyncTask extends SyncTask<ServerPlanData> {
    /**
     * Set when the local delete or a page merge throws. Each of those steps clears it first, so it
     * reflects only the latest step.
     */
    private boolean stepFailed;

    public PlanSyncTask(String customTaskId, SyncListener listener) {
        super(customTaskId, listener);
    }

    /**
     * Empties both cursor parts and clears the login-sync flag, so the next flag-1 run downloads
     * from the start.
     */
    public static void clearSyncState() {
        PrefsHelper.putString("plan_sync_last_time", "");
        PrefsHelper.putString("plan_sync_last_objid", "");
        PrefsHelper.putBoolean("plan_login_sync_finish", false);
    }

    /**
     * Called from the download callback to refresh earliestMonth before the monthly upload.
     */
    static void reloadStartMonth(PlanSyncTask task) {
        task.loadStartMonth();
    }

    /**
     * Sets earliestMonth to the start of the month in which the current plan began. It does this
     * by formatting startTime as yyyyMM and turning that back into millis. A missing plan or a
     * startTime of 0 leaves earliestMonth unchanged, and exceptions are only logged.
     */
    private void loadStartMonth() {
        try {
            MyPlan result = UserProfile2.getCurrentPlan();
            if (result != null && result.startTime != 0) {
                long month = DateUtils.getMonthStartMillis(DateUtils.formatMillis(result.startTime, "yyyyMM"));
                earliestMonth = month;
                if (earliestDate.startsWith("1970")) {
                    earliestDate = earliestDate.replace("1970", "2018");
                }
            }
        } catch (Exception ignore) {
            CrashlyticsUtil.logException(ignore);
        }
    }

    @Override
    public void run(int flag) {
        // The plan load is started on every run, whatever the flag, and its result is not used
        // here.
        PlanRepository.loadPlans().subscribe(new BaseSubscriber<>());
        if (1 == flag) {
            clearLocalPlans();
            if (stepFailed) {
                return;
            }
            downloadPlans();
        } else {
            finish();
        }
    }

    @Override
    public void finish() {
        // All unsynced read-progress records go in a single request. With none, the task finishes
        // at once.
        List<VelbeRiaInfoDbTable> unsynced = ReadProgressRepository.getUnsyncedReadRecords();
        if (CollectionUtils.isEmpty(unsynced)) {
            listener.onSyncFinish(customTaskId);
            return;
        }
        DalneZa.INSTANCE.uploadVelbeRiaInfos(unsynced)
                .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                               @Override
                               public void onFailure(Throwable t) {
                                   listener.onSyncError(customTaskId, t);
                               }

                               @Override
                               public void onSuccess(CommonResponse<Void> voidCommonResponse) {
                                   // Uploaded records are marked synced and saved, so the next
                                   // finish does not send them again.
                                   for (VelbeRiaInfoDbTable plan : unsynced) {
                                       plan.setIsSycnServer(1);
                                   }
                                   ReadProgressRepository.saveReadRecords(unsynced);
                                   listener.onSyncFinish(customTaskId);
                               }
                           }
                );
    }

    @Override
    void restoreState() {
        // Reads back the cursor that mergeServerPlans saved and recomputes earliestMonth. Empty
        // strings mean the download starts from the beginning.
        lastSyncTime = PrefsHelper.getString("plan_sync_last_time", "");
        lastSyncObjId = PrefsHelper.getString("plan_sync_last_objid", "");
        loadStartMonth();
    }

    @Override
    public boolean isLoginSyncFinished() {
        return PrefsHelper.getBoolean("plan_login_sync_finish", false);
    }

    @Override
    public void resetLoginSync() {
        clearSyncState();
    }

    public void clearLocalPlans() {
        // Cleared first, so run sees only this step's outcome.
        stepFailed = false;
        try {
            UserProfile2.deleteLocalPlans();
        } catch (Exception e) {
            stepFailed = true;
            listener.onSyncError(customTaskId, e);
        }
    }

    public void mergeServerPlans(ServerPlanData data) {
        stepFailed = false;
        try {
            for (MyPlan plan : data.myPlans) {
                MyPlan old = UserProfile2.findMyPlanById(plan.id);
                Plan plan2 = PlanRepository.getPlan(plan.id);
                // A server plan with no PlanRepository entry is skipped, since its title, figure
                // and total days would be missing.
                if (plan2 == null) {
                    continue;
                }

                // A plan that is not stored locally is taken as it is, marked synced and given the
                // current user id.
                if (old == null) {
                    plan.setIsSycnServer(1);
                    plan.userId = FavoriteMarkerRepository.getCurrentUserId();
                    old = plan;
                } else {//merge finish records
                    // An existing local plan is replaced only when the server copy has more finish
                    // times, counting a null local list as 0. For example, server 5 against local
                    // 3 takes the server copy, which keeps the local objectId. Otherwise the local
                    // plan stays.
                    if (plan.finishTimeList != null &&
                            plan.finishTimeList.size() > (old.finishTimeList == null ? 0 : old.finishTimeList.size())) {
                        plan.setIsSycnServer(1);
                        plan.userId = FavoriteMarkerRepository.getCurrentUserId();
                        plan.objectId = old.objectId;
                        old = plan;
                    }
                }
                // State 2 when progress has reached the entry's total days, otherwise 1; progress
                // 30 of 30 days gives 2.
                if (old.progress >= plan2.totalDays) {
                    old.setPlanState(2);
                } else {
                    old.setPlanState(1);
                }
                old.setTitle(plan2.title);
                old.setFigure(plan2.figure);
                old.setTotalDays(plan2.totalDays);
                // This reads the server copy's finish list. A null list counts as empty.
                int size = plan.finishTimeList == null ? 0 : plan.finishTimeList.size();
                if (size > 0) {
                    old.setRecentCompleteTime(DateUtils.formatDateTime(plan.finishTimeList.get(size - 1)));
                }
                // Saves either the adopted server copy or the updated local plan.
                UserProfile2.savePlan(old);
            }
            // The last plan of the page becomes the cursor in the fields and in preferences, so
            // the next request and a later restoreState continue after it.
            MyPlan latest = data.myPlans.get(data.myPlans.size() - 1);
            lastSyncTime = String.valueOf(latest.getU_time());
            PrefsHelper.putString("plan_sync_last_time", lastSyncTime);
            lastSyncObjId = latest.getObj_id();
            PrefsHelper.putString("plan_sync_last_objid", lastSyncObjId);
        } catch (Exception e) {
            stepFailed = true;
            listener.onSyncError(customTaskId, e);
            e.printStackTrace();
        }
    }

    public void downloadPlans() {
        // retryCount is shared across the paged download and drops by one on each failed request.
        // At zero a timeout error is reported.
        if (retryCount <= 0) {
            listener.onSyncError(customTaskId, new Exception("sync timeout"));
            return;
        }
        DalneZa.INSTANCE.fetchPlanData(lastSyncTime, lastSyncObjId)
                .subscribe(new ResponseSubscriber<CommonResponse<ServerPlanData>>() {
                               @Override
                               public void onFailure(Throwable t) {
                                   retryCount--;
                                   downloadPlans();
                               }

                               @Override
                               public void onSuccess(CommonResponse<ServerPlanData> data) {
                                   //no plan data
                                   if (data.getData().total == 0) {
                                       // A total of zero ends the download. earliestMonth is
                                       // refreshed, and the monthly upload starts.
                                       reloadStartMonth(PlanSyncTask.this);
                                       uploadAllPlans();
                                   } else {//has data
                                       mergeServerPlans(data.getData());
                                       if (stepFailed) {
                                           return;
                                       }
                                       downloadPlans();
                                       // A successful page puts the retry budget back to 3.
                                       retryCount = 3;
                                   }
                               }
                           }
                );
    }

    public void uploadAllPlans() {
        try {
            // An earliestMonth of 0 means no plan start time was found, so login sync is marked
            // finished without uploading.
            if (earliestMonth == 0) {
                PrefsHelper.putBoolean("plan_login_sync_finish", true);
                listener.onSyncFinish(customTaskId);
                return;
            }
            if (syncDate.isEmpty()) {
                syncDate = today.substring(0, 6);
            }
            long startMonth = DateUtils.getMonthStartMillis(syncDate);
            // Months are compared by the millis of their first instant. A syncDate one month
            // before the plan's start month gives a smaller value and ends the walk.
            if (startMonth < earliestMonth) {
                PrefsHelper.putBoolean("plan_login_sync_finish", true);
                listener.onSyncFinish(customTaskId);
                return;
            }
            long endMonth = DateUtils.monthEndMillis(syncDate);
            // UserProfile2 returns the plans for this month's millisecond range from its start to
            // its end. An empty month steps back one month with no network call.
            List<MyPlan> unsynced = UserProfile2.getPlansBetween(startMonth, endMonth);
            if (CollectionUtils.isEmpty(unsynced)) {
                syncDate = DateUtils.getMonthOffset(syncDate, -1);
                uploadAllPlans();
                return;
            }
            DalneZa.INSTANCE.uploadPlans(unsynced)
                    .subscribe(new ResponseSubscriber<CommonResponse<Void>>() {
                                   @Override
                                   public void onFailure(Throwable t) {
                                       listener.onSyncError(customTaskId, t);
                                   }

                                   @Override
                                   public void onSuccess(CommonResponse<Void> voidCommonResponse) {
                                       // Uploaded plans are marked synced and saved before the
                                       // walk moves to the previous month.
                                       for (MyPlan plan : unsynced) {
                                           plan.setIsSycnServer(1);
                                       }
                                       UserProfile2.savePlans(unsynced);
                                       syncDate = DateUtils.getMonthOffset(syncDate, -1);
                                       uploadAllPlans();
                                   }
                               }
                    );
        } catch (Exception ignore) {
            // Exceptions in the walk are logged and reported to the listener, and the walk stops
            // there.
            CrashlyticsUtil.logException(ignore);
            listener.onSyncError(customTaskId, ignore);
        }
    }
}
