/*
 * Advances the arrive list of continuous and accumulation achievements by at most one stage per
 * call. It finds the entry after the last recorded stage in the configured stage list and appends
 * it, dated today, only when progress equals that stage's value exactly.
 */
package faith.achievement

import com.selravel.bean.db.model.FaithAchievement
import com.selravel.utils.DateUtils
import faith.achievement2.AchievementRewardData
import faith.achievement2.AchievementStageBean

/**
 * 累计/持续成就更新器
 */
class AccumulationUpdater : ArriveUpdater {
    override fun updateArrives(
        resourceData: AchievementRewardData,
        faithAchievement: FaithAchievement,
    ): List<AchievementStageBean> {
        val achievements = faithAchievement.arrivesList
        
        if (achievements.isNotEmpty()) {
            // 已有成就记录，获取下一个stage
            val lastAchievement = achievements.last()
            // If the last recorded stage is not in the configuration, indexOfFirst yields -1, so
            // the next index is 0 and the first stage is tested. Example: with stages 3, 7, 15 and
            // last recorded stage 7, the index is 1, so stage 15 is appended once progress is 15.
            val currentIndex = resourceData.achievementStages.indexOfFirst { it.stage == lastAchievement.stage }
            val nextIndex = currentIndex + 1
            
            if (nextIndex < resourceData.achievementStages.size) {
                val nextStage = resourceData.achievementStages[nextIndex]
                if (nextStage.stage == faithAchievement.progress) {
                    val today = DateUtils.getTodayString()
                    achievements.add(AchievementStageBean(nextStage.stage, today))
                }
            }
        } else {
            // 首次获得成就
            val firstStage = resourceData.achievementStages.first()
            if (faithAchievement.progress == firstStage.stage) {
                val today = DateUtils.getTodayString()
                achievements.add(AchievementStageBean(firstStage.stage, today))
            }
        }
        // The same list object is changed in place and returned.
        return achievements
    }
}
