/*
 * Drives progress counting and stage detection for one configured achievement. onArrive increments
 * the record's progress by rules keyed on its id, lets a type-specific ArriveUpdater append
 * reached stages, stamps objectId with the current time and saves the record. hasNewArrive does
 * not save; it predicts whether the next count will reach a stage by comparing progress + 1 with
 * the target stage, and logs an analytics event for the first stage and for later non-cycle
 * stages. Both read objectId as the time of the previous update, formatted to a date string.
 */
package faith.achievement

import app.achievement.FaithAchievementManager
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.base.App
import com.selravel.bean.db.model.FaithAchievement
import com.selravel.utils.DateUtils
import faith.achievement2.AchievementRewardData
import java.text.ParseException
import java.util.Calendar
import logging2.Logger2

/**
 * 成就达成检查器
 * 负责累加进度、检查达成，并把阶段更新委托给合适的更新器
 */
class ArriveChecker(private val resourceData: AchievementRewardData) {

    private val tag = "faith_achievement"

    /**
     * achievement_10 is matched before the type check, so it gets StreakUpdater whatever its type.
     * An unrecognised type yields null; onArrive then still saves progress and the timestamp but
     * leaves the arrive list untouched.
     */
    private fun getArriveUpdater(): ArriveUpdater? {
        // 特殊处理：achievement_10 使用 StreakUpdater
        if ("achievement_10" == resourceData.achievementId) {
            return StreakUpdater()
        }
        
        return when (resourceData.achievementType) {
            // 持续型/累计型成就
            "fa_continuous",
            "fa_accumulation" -> AccumulationUpdater()
            
            // 循环型成就
            "fa_cycle" -> CycleUpdater()

            else -> null
        }
    }

    /**
     * 检查是否有新的成就达成
     */
    @Throws(ParseException::class)
    fun hasNewArrive(faithAchievement: FaithAchievement?): Boolean {
        if (faithAchievement == null) {
            return false
        }
        
        val todayStr = DateUtils.getTodayString()
        // objectId holds the millisecond time of the last saved update, so this is the date of the
        // previous count.
        val providerDateStr = DateUtils.formatMillis(faithAchievement.objectId, DateUtils.datePattern)
        
        Logger2.log(tag, faithAchievement.progress.toString())
        
        // 持续型成就需要检查连续性
        if (FaithAchievementManager.isContinuousType(resourceData.achievementType)) {
            // 如果当天已经触发过，不再累计进度
            if (todayStr == providerDateStr) {
                return false
            }
            // 不是紧接的下一天则进度清零
            if (!DateUtils.isNextDay(providerDateStr, todayStr)) {
                // The reset only changes the passed object; it is persisted only if the same
                // object is later saved, as onArrive does.
                faithAchievement.progress = 0
            }
        }
        
        if (faithAchievement.arrivesList.isEmpty()) {
            // 首次达成
            val firstStage = resourceData.achievementStages.first()
            // The check uses progress + 1 because it anticipates the increment made by the next
            // onArrive. For example, a first stage of 3 and progress 2 gives true.
            val hasNewStage = faithAchievement.progress + 1 == firstStage.stage
            if (hasNewStage) {
                report(firstStage.stage)
            }
            return hasNewStage
        } else {
            // 已有达成记录
            val lastAchievement = faithAchievement.arrivesList.last()
            
            // 循环型成就的特殊处理
            if (FaithAchievementManager.isCycleType(resourceData.achievementType)) {
                // Cycle types are compared only against the first configured stage, the same
                // target that CycleUpdater and StreakUpdater use for every repetition. No
                // analytics event is logged on this path.
                if (DateUtils.isSameWeek(todayStr, lastAchievement.date)) {
                    return false
                }
                
                // achievement_10 特殊处理 - 需要不同周
                if ("achievement_10" == resourceData.achievementId) {
                    // This matches processProgress, which increments achievement_10 only when the
                    // last update lies in another week.
                    if (DateUtils.isSameWeek(todayStr, providerDateStr)) {
                        return false
                    }
                    return resourceData.achievementStages[0].stage == faithAchievement.progress + 1
                } else {
                    // 其他循环型成就 - 需要同周
                    if (!DateUtils.isSameWeek(todayStr, providerDateStr)) {
                        return false
                    } else {
                        return resourceData.achievementStages[0].stage == faithAchievement.progress + 1
                    }
                }
            } else {
                // 持续型/累计型
                val currentIndex = resourceData.achievementStages.indexOfFirst { 
                    it.stage == lastAchievement.stage 
                }
                val nextIndex = currentIndex + 1
                // Past the last configured stage nothing more can be reached, so the check is
                // false.
                if (nextIndex >= resourceData.achievementStages.size) {
                    return false
                }
                val nextStage = resourceData.achievementStages[nextIndex]
                val hasNewArrive = nextStage.stage == faithAchievement.progress + 1
                if (hasNewArrive) {
                    report(nextStage.stage)
                }
                return hasNewArrive
            }
        }
    }

    /**
     * 累加进度
     * 根据不同类型的成就执行各自的进度更新逻辑
     */
    @Throws(ParseException::class)
    private fun processProgress(faithAchievement: FaithAchievement) {
        // The switch is on the record's own id; an id not listed here leaves progress unchanged.
        when (faithAchievement.id) {
            // 每次计数
            "achievement_7" -> {
                faithAchievement.progress += 1
            }
            
            // 与上次记录不在同一周时计数
            "achievement_10" -> {
                val isSameWeek = DateUtils.isSameWeek(
                    DateUtils.formatMillis(faithAchievement.objectId, DateUtils.datePattern),
                    DateUtils.getTodayString()
                )
                if (!isSameWeek) {
                    faithAchievement.progress += 1
                }
            }
            
            // 每次计数
            "achievement_11" -> {
                faithAchievement.progress += 1
            }
            
            // 与上次记录不在同一天时计数
            "achievement_1",
            "achievement_2",
            "achievement_3",
            "achievement_4",
            "achievement_5",
            "achievement_6" -> {
                val todayStr = DateUtils.getTodayString()
                val providerDateStr = DateUtils.formatMillis(faithAchievement.objectId, DateUtils.datePattern)
                // Comparing date strings limits these achievements to one increment per calendar
                // day.
                if (todayStr != providerDateStr) {
                    faithAchievement.progress += 1
                }
            }
            
            // 每次计数
            "achievement_8",
            "achievement_9" -> {
                faithAchievement.progress += 1
            }
        }
    }
    
    /**
     * 报告成就达成
     */
    private fun report(stageArrive: Int) {
        // The indexed event carries the achievement's localized name and the stage value just
        // reached.
        val achievementName = App.appContext.getString(resourceData.achievementName)
        AnalyzeHelper.getInstance().logIndexedEvent(achievementName, stageArrive)
    }

    @Throws(ParseException::class)
    private fun updateAchievement(faithAchievement: FaithAchievement) {
        // Order matters: the counting rules and the updaters read objectId as the previous update
        // time, so the new timestamp is written only after them.
        processProgress(faithAchievement)
        getArriveUpdater()?.let { updater ->
            faithAchievement.arrivesList = updater.updateArrives(resourceData, faithAchievement)
        }
        faithAchievement.objectId = Calendar.getInstance().timeInMillis
        FaithAchievementManager.saveAchievementRecord(faithAchievement)
    }

    @Throws(ParseException::class)
    fun onArrive(faithAchievement: FaithAchievement) {
        updateAchievement(faithAchievement)
    }
}
