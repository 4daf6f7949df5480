/*
 * Static definition of one achievement as listed in AchievementRepository: resource ids, type
 * string and ordered threshold stages.
 */
package faith.achievement2

data class FaithAchievementRewardData(
    val achievementId: String,//勋章id
    val achievementName: Int,//勋章名称
    val achievementType: String,//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
    val stageDetailTips: Int,//详细提示
    val achievementStages: List<AchievementStageConfig>
)
