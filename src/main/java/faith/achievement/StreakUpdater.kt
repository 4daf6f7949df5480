/*
 * Advances achievement_10 week by week. The first call always records stage 1; later calls append
 * the next number, dated today, once progress equals the first configured stage in a week
 * different from the last update. Progress resets to 0 when a completion already exists this week
 * or the last update was in this same week; otherwise nothing changes.
 */
package faith.achievement

import com.selravel.bean.db.model.FaithAchievement
import com.selravel.utils.DateUtils
import faith.achievement2.AchievementRewardData
import faith.achievement2.AchievementStageBean
import java.text.ParseException

/**
 * 连续成就更新器 - 按周推进阶段（achievement_10）
 */
class StreakUpdater : ArriveUpdater {
    @Throws(ParseException::class)
    override fun updateArrives(
        resourceData: AchievementRewardData,
        faithAchievement: FaithAchievement,
    ): List<AchievementStageBean> {
        val achievements = faithAchievement.arrivesList
        
        // The first entry is added without checking progress.
        if (achievements.isEmpty()) {
            // 首次获得成就
            faithAchievement.progress = 0
            val today = DateUtils.getTodayString()
            achievements.add(AchievementStageBean(1, today)) // 阶段从1开始
        } else {
            val lastAchievement = achievements.last()
            val today = DateUtils.getTodayString()
            val createDate = DateUtils.formatMillis(faithAchievement.objectId, DateUtils.datePattern)
            
            // 同一周内已完成
            if (DateUtils.isSameWeek(today, lastAchievement.date)) {
                faithAchievement.progress = 0
                return achievements
            } else if (!DateUtils.isSameWeek(today, createDate)) {
                // 不同周
                if (faithAchievement.progress == resourceData.achievementStages[0].stage) {
                    // 只保留最近3个stage
                    if (achievements.size >= 3) {
                        // Removing before adding keeps at most three entries, while numbering
                        // continues from the last one.
                        achievements.removeAt(0)
                    }
                    faithAchievement.progress = 0
                    val newStage = lastAchievement.stage + 1
                    val todayDate = DateUtils.getTodayString()
                    achievements.add(AchievementStageBean(newStage, todayDate))
                }
            } else {
                faithAchievement.progress = 0
            }
        }
        return achievements
    }
}
