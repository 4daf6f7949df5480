/*
 * Wraps one achievement's saved record and its ArriveChecker. load must run first, since every
 * other call reads the lateinit record and would throw before it is set. recordProgress counts and
 * saves, checkArrived predicts whether the next count reaches a stage, and isCompleted compares
 * reached entries with configured stages.
 */
package faith.achievement

import app.achievement.FaithAchievementManager
import com.selravel.bean.db.model.FaithAchievement
import faith.achievement2.AchievementRewardData
import java.text.ParseException
import java.util.Calendar

/**
 * 信仰成就记录器 - 管理成就进度和检查
 *
 * 负责：
 * 1. 加载或者新建成就记录
 * 2. 进度记录
 * 3. 是否达成新成就阶段
 * 4. 是否全部阶段达成
 */
class FaithAchievementTracker(private val resourceData: AchievementRewardData) {

    private val tag = FaithAchievementTracker::class.java.simpleName
    private val checker = ArriveChecker(resourceData)
    lateinit var mFaithAchievement: FaithAchievement

    /**
     * 创建新的成就记录
     */
    private fun createRecord(faithAchievementId: String): FaithAchievement {
        val faithAchievement = FaithAchievement()
        faithAchievement.id = faithAchievementId
        val calendar = Calendar.getInstance()
        // Back-dating the timestamp by a day makes the first count look like it follows a previous
        // day. Day-based achievements therefore count immediately and the continuous check sees a
        // next-day streak, while achievement_10 counts only if yesterday was in an earlier week.
        calendar.add(Calendar.DAY_OF_MONTH, -1)
        faithAchievement.objectId = calendar.timeInMillis
        faithAchievement.progress = 0
        faithAchievement.arrivesList = emptyList()
        return faithAchievement
    }

    /**
     * 加载成就记录
     * 如果不存在则创建新记录
     */
    fun load(faithAchievementId: String) {
        val achievementRecord = FaithAchievementManager.getAchievementRecord(faithAchievementId)
        if (achievementRecord == null) {
            mFaithAchievement = createRecord(faithAchievementId)
            FaithAchievementManager.saveAchievementRecord(mFaithAchievement)
        } else {
            mFaithAchievement = achievementRecord
        }
    }

    /**
     * 记录进度
     * 每次触发成就相关操作时调用
     */
    @Throws(ParseException::class)
    fun recordProgress() {
        checker.onArrive(mFaithAchievement)
    }

    /**
     * 检查是否达成新阶段
     */
    @Throws(ParseException::class)
    fun checkArrived(): Boolean {
        return checker.hasNewArrive(mFaithAchievement)
    }

    /**
     * 检查是否全部阶段达成
     */
    fun isCompleted(): Boolean {
        // Cycle achievements repeat and are never complete. Otherwise, for example, three
        // configured stages are complete once three entries exist.
        if (FaithAchievementManager.isCycleType(resourceData.achievementType)) {
            return false
        }
        // 特殊处理：只有一个stage的成就
        if (resourceData.achievementStages.size == 1 && mFaithAchievement.arrivesList.size == 1) {
            return true
        }
        return mFaithAchievement.arrivesList.size >= resourceData.achievementStages.size
    }
}
