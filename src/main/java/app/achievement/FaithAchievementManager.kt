/*
 * Decides when a faith achievement has newly been reached, publishes its id through
 * faithAchievementIdLiveData, and builds the grouped list and per-achievement detail beans for
 * display. The entry points onActivityResumed, onDateChanged, markAchievementArrived and
 * onKjvFavoriteAdded each run a check on the RxJava io scheduler. Each check loads a
 * FaithAchievementTracker for a definition from AchievementRepository, saves its progress and
 * posts the first reached id. Posting an id also clears a stored old-user achievement id once a
 * greater id arrives, and PrefsHelper keys carry the old-user dialog state between checks. The
 * read side joins FaithAchievementStore records with repository definitions.
 */
package app.achievement

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.amen.FaithAchievementStore
import app.amen.FavouriteRepository
import app.amen.OpenAppRecordRepository
import achievement.FaithAchievementOldDataHelper
import com.selravel.activity.SplashActivity
import com.selravel.base.App
import com.selravel.base.BaseActivity
import com.selravel.bean.KjvFavoriteBean
import com.selravel.bean.db.model.FaithAchievement
import com.selravel.eventbus.event.MeTabDotStateChangeEvent
import com.selravel.utils.DateUtils
import faith.achievement.FaithAchievementTracker
import faith.achievement2.AchievementDetailBean
import faith.achievement2.AchievementItemBean
import faith.achievement2.AchievementRepository
import faith.achievement2.AchievementRewardBean
import faith.achievement2.AchievementRewardData
import faith.achievement2.AchievementStageBean
import faith.achievement2.AchievementStageItemBean
import login2.EventBus
import logging2.Logger2
import observer.ObserverAdapter
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import prefs.PrefsHelper
import io.reactivex.schedulers.Schedulers

/**
 * Summary:
 * 指定成就是否有新的到达
 */
object FaithAchievementManager {
    private const val TAG = "faith_achievement"

    /**
     * Written with postValue from io threads. It can receive an empty string, because
     * checkOldUserAchievement posts maxStartupId even when no listed achievement was reached.
     */
    @JvmField
    val faithAchievementIdLiveData = MutableLiveData<String>()
    /**
     * Together with lastAskedKey, this limits the resume check to one run per day; lastAskedKey
     * holds the DateUtils.getToday() value of the last run.
     */
    private var askedOnce = false
    private var lastAskedKey = ""

    /**
     * Scans five achievement ids in list order and keeps the first one reached. It then settles
     * between that id and a stored old-user id through the "is_show_old_faith_achievement_dialog"
     * flag, which spans two calls.
     */
    private fun checkOldUserAchievement(emitter: ObservableEmitter<Int>) {
        val targetId = listOf("achievement_1", "achievement_2", "achievement_4", "achievement_5", "achievement_6")
        var maxStartupId = ""
        targetId.forEach { id ->
            val achievement =
                AchievementRepository.achievements.find { it.achievementId == id }
            // Kotlin's else branch takes the whole || expression. So achievement_5 counts only
            // during day time, achievement_6 only during night time, and the other three ids
            // whenever their definition exists.
            if (achievement != null &&
                if (id == "achievement_5") OpenAppRecordRepository.isDayTime() else id != "achievement_6" || OpenAppRecordRepository.isNightTime()
            ) {
                val achievementId = id
                // Runs for every eligible id, not only until the first hit, so each eligible
                // tracker records its progress on this pass.
                val isArrive = hasNewArrival(achievement, achievementId)
                Logger2.log(TAG, "$achievementId : isArrive = $isArrive")
                // Only the first reached id in list order is kept; if achievement_2 and
                // achievement_4 both arrive, maxStartupId is "achievement_2".
                if (isArrive && TextUtils.isEmpty(maxStartupId)) {
                    maxStartupId = achievementId
                }
            }
        }
        val oldUserAchievementId = getOldUserAchievementId()
        if (oldUserAchievementId.isNotEmpty()) {
            // A flag set by an earlier pass makes this pass post the legacy form of the old-user
            // id and reset both keys. Otherwise a reached id that is greater as a string (for
            // example "achievement_4" > "achievement_2") wins and clears the old id. Failing both,
            // the flag is set so the next pass shows the old-user achievement.
            val isShowed = PrefsHelper.getBoolean("is_show_old_faith_achievement_dialog", false)
            if (isShowed) {
                Logger2.log(TAG, "show old user achievement dialog")
                postAchievementId(AchievementRepository.toLegacyId(oldUserAchievementId))
                PrefsHelper.putBoolean("is_show_old_faith_achievement_dialog", false)
                PrefsHelper.putString("old_user_achievement_id", "")
            } else if (maxStartupId.isNotEmpty() && maxStartupId > oldUserAchievementId) {
                Logger2.log(TAG, "old show dialog")
                PrefsHelper.putString("old_user_achievement_id", "")
                postAchievementId(maxStartupId)
            } else {
                PrefsHelper.putBoolean("is_show_old_faith_achievement_dialog", true)
            }
        } else {
            postAchievementId(maxStartupId)
        }
        // Emits a single 1 and completes; the value carries nothing, and the subscribers at the
        // call sites are empty ObserverAdapters.
        emitter.onNext(1)
        emitter.onComplete()
    }

    /**
     * Uses a lexicographic string comparison: with a stored "achievement_2", posting
     * "achievement_4" clears the stored id, while posting "achievement_1" keeps it.
     */
    private fun clearOldUserAchievementIfBehind(achievementId: String) {
        val oldId = PrefsHelper.getString("old_user_achievement_id", "")
        if (!TextUtils.isEmpty(oldId)) {
            if (oldId < achievementId) {
                // set empty
                Logger2.log(TAG, "current achievement ($achievementId) > old user achievement ($oldId), set user achievement empty")
                PrefsHelper.putString("old_user_achievement_id", "")
            }
        }
    }

    /**
     * Checks one named achievement and posts its id if it was reached. When the id is not in
     * AchievementRepository, the early return skips onNext and onComplete, so that Observable
     * neither emits nor completes.
     */
    private fun markAchievementIfArrived(
        achievementId: String,
        emitter: ObservableEmitter<Int>
    ) {
        val achievement =
            AchievementRepository.achievements.find { it.achievementId == achievementId }
                ?: return
        val isArrive = hasNewArrival(achievement, achievementId)
        if (isArrive) {
            postAchievementId(achievementId)
        }
        emitter.onNext(1)
        emitter.onComplete()
    }

    @JvmStatic
    fun onKjvFavoriteAdded(context: Context, kjvFavoriteBean: KjvFavoriteBean) {
        // The achievement_8 check runs only when FavouriteRepository does not already hold this
        // verse bean.
        if (!FavouriteRepository.hasFavourite(kjvFavoriteBean)) {
            markAchievementArrived(context, "achievement_8")
        }
    }

    @JvmStatic
    fun setAsked(isAsk: Boolean) {
        // Passing false lets the next onActivityResumed run the check again on the same day.
        askedOnce = isAsk
    }

    /**
     * 刷新“我”当前按钮红点状态
     */
    @JvmStatic
    fun updateMeTabDot(isShowDot: Boolean) {
        // The value set here is replaced below: the event is shown only while the stored counter
        // is at most 1, so at most two calls with true post a visible dot.
        var isShow = isShowDot
        val countKey = "arrive_achievement_count"
        val count = PrefsHelper.getInt(countKey, 0)
        isShow = if (isShowDot && count <= 1) {
            // Worked case: the counter goes 0→1 on the first true call and 1→2 on the second. From
            // the third call on, isShow is false and the counter stops rising.
            PrefsHelper.putInt(countKey, count + 1)
            isShowDot
        } else {
            false
        }
        // This stores the requested isShowDot, not the capped isShow. After the cap the preference
        // can read true while the posted event says false.
        PrefsHelper.putBoolean("is_show_achievement_dot", isShowDot)
        EventBus.post(MeTabDotStateChangeEvent(MeTabDotStateChangeEvent.SOURCE.ACHIEVEMENT, isShow))
    }

    @JvmStatic
    fun onDateChanged(context: Context?, date: String) {
        // The startup check runs only for a BaseActivity and only when the given date falls in the
        // same week as today.
        if (context == null || context !is BaseActivity || !DateUtils.isSameWeek(
                DateUtils.getToday(), date
            )
        ) {
            return
        }

        Observable.create<Int> { emitter ->
            markStartupAchievements(emitter)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(object : ObserverAdapter<Int>() {
            })
    }

    /**
     * Checks achievement_3 and achievement_9 and posts only the first one reached. Both still go
     * through hasNewArrival, so both record progress.
     */
    private fun markStartupAchievements(emitter: ObservableEmitter<Int>) {
        val startupAchievementIds = listOf("achievement_3", "achievement_9")
        var maxStartupId = ""
        startupAchievementIds.forEach { id ->
            val achievement =
                AchievementRepository.achievements.find { it.achievementId == id }
            if (achievement != null) {
                if (hasNewArrival(achievement, id)) {
                    if (TextUtils.isEmpty(maxStartupId)) {
                        maxStartupId = id
                        postAchievementId(maxStartupId)
                    }
                }
            }
        }
        emitter.onNext(1)
        emitter.onComplete()
    }

    @JvmStatic
    fun onActivityResumed(activity: Activity) {
        // The guards run in order: splash screen, old user data not yet processed,
        // non-BaseActivity page, then already asked today.
        if (activity is SplashActivity) {
            Logger2.log(TAG, "splash no statistics achievement")
            return
        } else if (!FaithAchievementOldDataHelper.isOldDataDealt()) {
            Logger2.log(TAG, "old user data no calculate finish")
            return
        } else if (activity !is BaseActivity) {
            Logger2.log(TAG, "current page no extends BaseActivity")
            return
        }
        if (askedOnce && lastAskedKey == DateUtils.getToday()) {
            Logger2.log(TAG, "only ask once")
            return
        }
        // These are set before the background work starts, so a second resume on the same day
        // returns early even while the first check is still running.
        askedOnce = true
        lastAskedKey = DateUtils.getToday()
        Observable.create<Int> { emitter ->
            checkOldUserAchievement(emitter)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(object : ObserverAdapter<Int>() {
            })
    }

    @JvmStatic
    fun markAchievementArrived(context: Context?, faithAchievementId: String) {
        // Context must be a BaseActivity; any other context, or null, drops the request with
        // nothing posted.
        if (context == null || context !is BaseActivity) {
            return
        }
        Observable.create<Int> { emitter ->
            markAchievementIfArrived(faithAchievementId,emitter)
        }
            .subscribeOn(Schedulers.io())
            .subscribe(object : ObserverAdapter<Int>() {
            })

    }

    /**
     * A fully completed achievement returns false and records nothing. Otherwise the arrival
     * result is taken before recordProgress saves the tracker's progress, and that result is
     * returned.
     */
    private fun hasNewArrival(sourceData: AchievementRewardData, faithAchievementId: String): Boolean {
        val achievementTracker = FaithAchievementTracker(sourceData)
        achievementTracker.load(faithAchievementId)
        if (achievementTracker.isCompleted()) {
            Logger2.log(TAG,"this achievement all stage is finished " + sourceData.achievementId)
            return false
        }
        val isArrived = achievementTracker.checkArrived()
        achievementTracker.recordProgress()
        return isArrived
    }

    /**
     * 成就分组：已到达的成就（true）与未到达的成就（false）
     */
    fun getAchievementGroups(): Observable<List<AchievementRewardBean>> {
        // The Observable is cold: the store and repository are read on an io thread only when a
        // subscriber attaches.
        return Observable.create<List<AchievementRewardBean>> { emitter ->
            loadAchievementGroups(emitter)
        }.subscribeOn(Schedulers.io())
    }

    fun getAchievementRecord(faithAchievementId: String): FaithAchievement? {
        // Returns null when the store has no record for this id.
        return FaithAchievementStore.getAchievementById(faithAchievementId)
    }

    /**
     * 成就详情：有到达记录时显示所有到达的stage + 下一个未到达的stage（with reward），
     * 否则只显示最后一个stage（without reward）
     */
    fun getAchievementDetail(achievementId: String): Observable<AchievementDetailBean> {
        return Observable.create<AchievementDetailBean> { emitter ->
            loadAchievementDetail(achievementId, emitter)
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Returns the image resource id of the matching stage. A definition with a single stage
     * returns that stage whatever stageArrive is, and an unknown achievement or stage gives 0.
     */
    fun getStageProgress(achievementId: String, stageArrive: Int): Int {
        return (AchievementRepository.achievements
            .find { it.achievementId == achievementId }?.let {
                if (it.achievementStages.size == 1) it.achievementStages[0]
                else it.achievementStages.find { it.stage == stageArrive }
            })?.resId ?: 0
    }

    fun saveAchievementRecord(faithAchievement: FaithAchievement) {
        FaithAchievementStore.saveAchievement(faithAchievement)
    }

    private fun getOldUserAchievementId(): String {
        return PrefsHelper.getString("old_user_achievement_id", "")
    }

    fun isContinuousType(type: String): Boolean {
        return "fa_continuous" == type
    }

    fun isCycleType(type: String): Boolean {
        return "fa_cycle" == type
    }

    /**
     * Builds a reached group from stored records that hold at least one stage, taking the first
     * stored stage as the current one. All other repository definitions go into a not-reached
     * group.
     */
    private fun loadAchievementGroups(emitter: ObservableEmitter<List<AchievementRewardBean>>) {
        val groups = ArrayList<AchievementRewardBean>()
        val faithAchievements = FaithAchievementStore.getAllAchievements()
        val achievedAchievements = ArrayList<AchievementItemBean>()
        faithAchievements.forEach { faAch ->
            val faithAchievementIds = faAch.achievements
            if (faithAchievementIds.isNotEmpty()) {
                val faithAchievementId = faAch.id
                val arrive = faithAchievementIds.first()
                val achievementItem =
                    buildStageData(faithAchievementId, arrive.stage)
                // Items whose image or title resolves to 0 are dropped here. Because they are then
                // missing from achievedAchievements, getNotArriveAchievement puts them in the
                // not-reached group.
                if (achievementItem.resId != 0 && achievementItem.titleRes != 0) {
                    achievedAchievements.add(achievementItem)
                }
            }
        }
        val achievingAchievements = ArrayList<AchievementItemBean>()
        val notArriveAchievement =
            getNotArriveAchievement(AchievementRepository.achievements, achievedAchievements)
        notArriveAchievement.forEach { notArrive ->
            val lastArriveStage = notArrive.achievementStages.last()
            val achievementItem = AchievementItemBean(
                achievementId = notArrive.achievementId,
                resId = lastArriveStage.resId,
                titleRes = notArrive.achievementName,
                rewardCount = 0
            )
            achievingAchievements.add(achievementItem)
        }

        // The reached group (true) comes before the not-reached group (false), and an empty group
        // is left out, so the list holds zero, one or two entries.
        if (achievedAchievements.isNotEmpty()) {
            val currentYearAchievements = AchievementRewardBean(true, achievedAchievements)
            groups.add(currentYearAchievements)
        }
        if (achievingAchievements.isNotEmpty()) {
            val achievingAchievementsData = AchievementRewardBean(false, achievingAchievements)
            groups.add(achievingAchievementsData)
        }
        emitter.onNext(groups)
        emitter.onComplete()
    }

    private fun loadAchievementDetail(achievementId: String, emitter: ObservableEmitter<AchievementDetailBean>) {

        val data = AchievementRepository.findAchievement(achievementId)
        // An id missing from AchievementRepository yields an empty detail bean rather than an
        // error.
        if (data == null) {
            emitter.onNext(AchievementDetailBean())
            emitter.onComplete()
            return
        }

        val faithAch = getAchievementRecord(achievementId)
        val detailBean =
            if (faithAch != null) {
                val arriveStages = faithAch.achievements
                if (arriveStages.isNotEmpty()) {
                    buildMultiStageDialog(data, arriveStages, faithAch.progress)
                } else {
                    val today = DateUtils.getToday()
                    // The record's objectId is formatted as a millisecond timestamp into a date.
                    val faithAchDate = DateUtils.formatMillis(faithAch.objectId, DateUtils.datePattern)
                    // A cycle-type record with no reached stage, dated outside the current week,
                    // is shown with progress 0 instead of its stored progress.
                    if (isCycleType(data.achievementType) && !DateUtils.isSameWeek(today, faithAchDate)) {
                        buildSingleStageDialog(data, 0)
                    } else {
                        buildSingleStageDialog(data, faithAch.progress)
                    }
                }
            } else {
                buildSingleStageDialog(data, 0)
            }
        emitter.onNext(detailBean)
        emitter.onComplete()
    }

    private fun buildStageData(achievementId: String, stageArrive: Int): AchievementItemBean {
        val achievementData =
            AchievementRepository.achievements.find { it.achievementId == achievementId }
        var achievementResId = 0
        // Only fa_cycle achievements carry the reached stage number in the item; for instance,
        // stage 7 of a cycle achievement keeps 7, while any other type gets 0.
        val stage = if ("fa_cycle" == achievementData?.achievementType) {
            stageArrive
        } else {
            0
        }
        val stageResIdData = achievementData?.let {
            if (it.achievementStages.size == 1) it.achievementStages[0]
            else it.achievementStages.find { it.stage == stageArrive }
        }

        achievementResId = achievementData?.achievementName ?: 0
        return AchievementItemBean(
            achievementId,
            stageResIdData?.resId ?: 0,
            achievementResId,
            stage
        )
    }

    /**
     * Shows only the definition's final stage, unrewarded, as one list item carrying
     * recordProgress. The description formats stageDetailTips with that stage number.
     */
    private fun buildSingleStageDialog(faithAchByDef: AchievementRewardData, recordProgress: Int): AchievementDetailBean {
        val dialogInfoBean = AchievementDetailBean()
        dialogInfoBean.achievementId = faithAchByDef.achievementId
        val stageItem = faithAchByDef.achievementStages.last()
        dialogInfoBean.desc =
            App.appContext.getString(faithAchByDef.stageDetailTips, stageItem.stage)
        dialogInfoBean.resId = stageItem.resId
        val stageItemBean = AchievementStageItemBean(stageItem.resId, false, "", recordProgress, stageItem.stage)
        dialogInfoBean.stageList.add(stageItemBean)
        dialogInfoBean.titleRes = faithAchByDef.achievementName
        dialogInfoBean.isReward = false
        return dialogInfoBean
    }

    private fun buildMultiStageDialog(
        faithAchByDef: AchievementRewardData,
        arriveStages: List<AchievementStageBean>,
        progress: Int
    ): AchievementDetailBean {
        val dialogInfoBean = AchievementDetailBean()
        // The first stored stage is taken as the latest reached one; its config entry can be null
        // if the definition no longer has that stage number.
        val lastAchieveStageInfo = arriveStages.first()
        val lastAchievedStageConfig =
            faithAchByDef.achievementStages.find { it.stage == lastAchieveStageInfo.stage }
        dialogInfoBean.achievementId = faithAchByDef.achievementId
        dialogInfoBean.isReward = true
        dialogInfoBean.titleRes = faithAchByDef.achievementName
        dialogInfoBean.desc = App.appContext.getString(
            faithAchByDef.stageDetailTips,
            lastAchieveStageInfo.stage.toString()
        )
        // Items are added in stored order and then reversed, so after the reverse the list, and
        // the header resId taken from element 0, start with the last stored stage.
        arriveStages.forEach {
            val resId = getStageProgress(faithAchByDef.achievementId, it.stage)
            val stageItem = AchievementStageItemBean(
                resId,
                true,
                it.date,
                0,
                0
            )
            dialogInfoBean.stageList.add(stageItem)
        }
        dialogInfoBean.stageList.reverse()
        dialogInfoBean.resId = dialogInfoBean.stageList[0].resId
        // For non-cycle types, the stage after the latest reached one is put at the front,
        // unrewarded, with the current progress. With stages [1, 3, 7] and latest 3, the index is
        // 1 + 1 = 2 and stage 7 is added; with latest 7, the index is 3 and nothing is added. A
        // null config gives -1 + 1 = 0, so the first configured stage is added. Because resId was
        // set before this insert, the header keeps a reached stage's image.
        if (!isCycleType(faithAchByDef.achievementType)) {
            val lastAchievedStageConfigIndex =
                faithAchByDef.achievementStages.indexOfFirst { it == lastAchievedStageConfig } + 1
            if (lastAchievedStageConfigIndex < faithAchByDef.achievementStages.size) {
                val linkStageItem = faithAchByDef.achievementStages[lastAchievedStageConfigIndex]
                dialogInfoBean.stageList.add(
                    index = 0,
                    AchievementStageItemBean(
                        linkStageItem.resId,
                        false,
                        "",
                        progress,
                        linkStageItem.stage
                    )
                )
            }
        }
        return dialogInfoBean
    }

    /**
     * Keeps repository order and compares ids only. Each definition is searched through the whole
     * reached list.
     */
    private fun getNotArriveAchievement(
        allAchievement: List<AchievementRewardData>,
        currentYearAchievements: List<AchievementItemBean>
    ): ArrayList<AchievementRewardData> {
        val notArriveAchievement = ArrayList<AchievementRewardData>()
        allAchievement.forEach { item ->
            val found = currentYearAchievements.find { item.achievementId == it.achievementId }
            if (found == null) {
                notArriveAchievement.add(item)
            }
        }
        return notArriveAchievement
    }


    fun postAchievementId(faithAchievementId: String) {
        // LiveData.postValue hands the value to the main thread, and if several ids are posted
        // before delivery only the latest reaches observers. The old-user id is then cleared when
        // this id compares greater.
        faithAchievementIdLiveData.postValue(faithAchievementId)
        clearOldUserAchievementIfBehind(faithAchievementId)
    }

}
