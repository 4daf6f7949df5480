/*
 * Runs a one-time backfill of all achievements from existing data. The work runs on the RxJava
 * computation scheduler, and a preference flag is set only after the work completes, so later
 * calls skip it. For non-login runs, the newest achievement id reached is also stored.
 */
package achievement

import app.amen.FaithAchievementStore
import logging2.Logger2
import observer.ObserverAdapter
import prefs.PrefsHelper
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object FaithAchievementOldDataHelper {
    private const val TAG: String = "faith_achievement"

    @JvmStatic
    fun dealOldData(isLoginSync: Boolean) {
        Logger2.log(TAG, "oldDataCalculate")
        // The flag is written only in onComplete. If a task throws, Observable.create routes the
        // error to onError, the flag stays unset, and the next call runs the whole backfill again.
        if (!PrefsHelper.getBoolean("is_deal_old_data_for_faith_achievement",false)) {
            Observable.create { emitter: ObservableEmitter<Int> ->
                calculateOldUserAchievement(isLoginSync,emitter)
            }.subscribeOn(Schedulers.computation())
                .subscribe(object : ObserverAdapter<Int>() {
                    override fun onComplete() {
                        super.onComplete()
                        PrefsHelper.putBoolean("is_deal_old_data_for_faith_achievement",true)
                    }
                })
        }
    }


    private fun calculateOldUserAchievement(
        isLoginSync: Boolean,
        emitter: ObservableEmitter<Int>
    ) {
        //1\读取历史数据计算各任务
        FavouriteAchievementTask.execute()
        // The task-based calculations run first, and the app-open calculation runs after them. All
        // of them run in sequence on the same computation thread.
        VelbeRiaAchievementTask.execute()
        AmenAchievementTask.execute()
        ReadingPlanAchievementTask.execute()
        ShareAchievementTask.execute()
        //2\根据历史数据打开app记录计算三个任务
        FaithAchievementDataCalculateManager.execute()

        // 记录老用户已抵达的成就
        if (!isLoginSync) {
            // Only when isLoginSync is false is the latest achievement id saved under
            // old_user_achievement_id.
            val id = FaithAchievementStore.getLatestId()
            Logger2.log(TAG, "old user arrive achievement $id")
            PrefsHelper.putString("old_user_achievement_id",id)
        }
        // A single value is emitted before completing, and the completion is what sets the done
        // flag.
        emitter.onNext(1)
        emitter.onComplete()
    }

    /**
     * Reads the same flag that dealOldData sets after a completed run.
     */
    fun isOldDataDealt(): Boolean {
        return PrefsHelper.getBoolean("is_deal_old_data_for_faith_achievement",false)
    }
}
