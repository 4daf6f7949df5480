/*
 * Advances weekly repeating achievements: each week the progress must reach the first configured
 * stage. Each completion appends an entry numbered one above the previous, dated today, and resets
 * progress to 0. A week that already holds a completion is left unchanged, and progress restarts
 * at 1 when the previous update fell in another week.
 */
package faith.achievement

import com.selravel.bean.db.model.FaithAchievement
import com.selravel.utils.DateUtils
import faith.achievement2.AchievementRewardData
import faith.achievement2.AchievementStageBean
import java.text.ParseException

/**
 * 循环成就更新器
 */
class CycleUpdater : ArriveUpdater {
    @Throws(ParseException::class)
    override fun updateArrives(
        resourceData: AchievementRewardData,
        faithAchievement: FaithAchievement,
    ): List<AchievementStageBean> {
        val achievements = faithAchievement.arrivesList
        
        if (achievements.isEmpty()) {
            // 首次获得成就
            val isThisWeek = DateUtils.isSameWeek(
                DateUtils.getTodayString(),
                DateUtils.formatMillis(faithAchievement.objectId, DateUtils.datePattern)
            )
            
            val firstStage = resourceData.achievementStages.first()
            // A first stage of 1 completes on the very first call, regardless of when the record
            // was last updated.
            if (firstStage.stage == 1) {
                // 首个阶段只需 1 次
                faithAchievement.progress = 0
                val today = DateUtils.getTodayString()
                achievements.add(AchievementStageBean(1, today))
            } else {
                if (isThisWeek) {
                    if (faithAchievement.progress >= firstStage.stage) {
                        faithAchievement.progress = 0
                        val today = DateUtils.getTodayString()
                        achievements.add(AchievementStageBean(1, today))
                    }
                } else {
                    // The last update lies in an earlier week, so this call starts a fresh weekly
                    // count.
                    faithAchievement.progress = 1
                }
            }
        } else {
            val lastAchievement = achievements.last()
            val today = DateUtils.getTodayString()
            val createDate = DateUtils.formatMillis(faithAchievement.objectId, DateUtils.datePattern)
            
            // 同一周内已完成
            if (DateUtils.isSameWeek(today, lastAchievement.date)) {
                return achievements
            } else if (DateUtils.isSameWeek(today, createDate)) {
                // 同周解锁
                if (faithAchievement.progress == resourceData.achievementStages[0].stage) {
                    // 只保留最近3个
                    if (achievements.size >= 3) {
                        // Removing before adding caps the list at three entries, so [s1, s2, s3]
                        // becomes [s2, s3, s4]. Numbering still comes from the last entry, so it
                        // keeps rising.
                        achievements.removeAt(0)
                    }
                    faithAchievement.progress = 0
                    val newStage = lastAchievement.stage + 1
                    val todayDate = DateUtils.getTodayString()
                    achievements.add(AchievementStageBean(newStage, todayDate))
                }
            } else {
                faithAchievement.progress = 1
            }
        }
        return achievements
    }
}
