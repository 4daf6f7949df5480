/*
 * Defines the fixed catalogue of eleven achievements and looks them up by id. Each entry pairs an
 * id, a string-resource name, a type string and a tips resource with an ordered list of stages,
 * and each stage couples a threshold count with a drawable id. The multi-stage entries read their
 * thresholds by index from the arrays declared above the list. The catalogue is built once, when
 * the object is first accessed, and no method here changes it. getAchievementTitle and
 * findAchievement both return the first entry whose id matches: the first gives a resolved display
 * name and the second gives the definition itself. toLegacyId only rewrites the id string.
 */
package faith.achievement2

import app.resources.DrawableIds
import app.resources.StringResources
import com.selravel.base.App

/**
 * Property initializers of this object run in declaration order on first access, so the threshold
 * arrays must stay declared above achievements or the list would read them before they exist. Each
 * array element is read by a fixed index, so an array shorter than the indexes used makes
 * initialization fail with an out-of-bounds error.
 */
object AchievementRepository {

    //连续连接
    val streakDays = intArrayOf(3,7,30,100,200)
    //总共连接
    val totalConnectDays = intArrayOf(10,30,100,365)
    /**
     * Each Int is copied out of this array when the list is built, so assigning to an element
     * later leaves the configured stages unchanged. Collector reads indexes 0 to 3, which gives
     * stages at 3, 7, 15 and 30.
     */
    val collectorDays = intArrayOf(3,7,15,30)
    /**
     * Holds the same values as collectorDays but is a separate array, so the thresholds of the two
     * achievements can be changed independently. Gospel Spreader reads indexes 0 to 3 in ascending
     * order.
     */
    val gospelSpreaderDays = intArrayOf(3,7,15,30)

    /** 全量勋章数据(静态定义) */
    val achievements = listOf(
        FaithAchievementRewardData(
            achievementId = "achievement_1",//勋章id
            achievementName = StringResources.streak_connect,//勋章名称
            achievementType = "fa_continuous",//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
            stageDetailTips = StringResources.streak_connect_detail_tips,//详细提示
            achievementStages = listOf(
                AchievementStageConfig(streakDays[0], DrawableIds.icon_fa_streak_connect_3),
                AchievementStageConfig(streakDays[1], DrawableIds.icon_fa_streak_connect_7),
                AchievementStageConfig(streakDays[2], DrawableIds.icon_fa_streak_connect_30),
                AchievementStageConfig(streakDays[3], DrawableIds.icon_fa_streak_connect_100),
                AchievementStageConfig(streakDays[4], DrawableIds.icon_fa_streak_connect_200),
            )
        ),
        FaithAchievementRewardData(
            achievementId = "achievement_2",//勋章id
            achievementName = StringResources.total_connect,//勋章名称
            achievementType = "fa_accumulation",//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
            stageDetailTips = StringResources.total_connect_detail_tips,//详细提示
            achievementStages = listOf(
                AchievementStageConfig(totalConnectDays[0], DrawableIds.icon_fa_total_connect_10),
                AchievementStageConfig(totalConnectDays[1], DrawableIds.icon_fa_total_connect_30),
                AchievementStageConfig(totalConnectDays[2], DrawableIds.icon_fa_total_connect_100),
                AchievementStageConfig(totalConnectDays[3], DrawableIds.icon_fa_total_connect_365),
            )
        ),
        FaithAchievementRewardData(
            achievementId = "achievement_3",//勋章id
            achievementName = StringResources.perfect_week,//勋章名称
            achievementType = "fa_cycle",//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
            stageDetailTips = StringResources.perfect_week_detail_tips,//详细提示
            achievementStages = listOf(
                AchievementStageConfig(4, DrawableIds.icon_fa_perfect_week)
            )
        ),
        FaithAchievementRewardData(
            achievementId = "achievement_4",//勋章id
            achievementName = StringResources.pious_week,//勋章名称
            achievementType = "fa_cycle",//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
            stageDetailTips = StringResources.pious_week_detail_tips,//详细提示
            achievementStages = listOf(
                AchievementStageConfig(3,DrawableIds.icon_fa_pious_week)
            )
        ),
        FaithAchievementRewardData(
            achievementId = "achievement_5",//勋章id
            achievementName = StringResources.morning_prayers,//勋章名称
            achievementType = "fa_accumulation",//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
            stageDetailTips = StringResources.morning_prayers_detail_tips,//详细提示
            achievementStages = listOf(
                AchievementStageConfig(7, DrawableIds.icon_fa_morning_prayer)
            )
        ),
        FaithAchievementRewardData(
            achievementId = "achievement_6",//勋章id
            achievementName = StringResources.night_prayers,//勋章名称
            achievementType = "fa_accumulation",//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
            stageDetailTips = StringResources.night_prayers_detail_tips,//详细提示
            achievementStages = listOf(
                AchievementStageConfig(7, DrawableIds.icon_fa_night_prayer)
            )
        ),
        FaithAchievementRewardData(
            achievementId = "achievement_7",//勋章id
            achievementName = StringResources.gospel_spreader,//勋章名称
            achievementType = "fa_accumulation",//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
            stageDetailTips = StringResources.gospel_spreader_detail_tips,//详细提示
            achievementStages = listOf(
                AchievementStageConfig(gospelSpreaderDays[0], DrawableIds.icon_fa_gospel_spreader_3),
                AchievementStageConfig(gospelSpreaderDays[1], DrawableIds.icon_fa_gospel_spreader_7),
                AchievementStageConfig(gospelSpreaderDays[2], DrawableIds.icon_fa_gospel_spreader_15),
                AchievementStageConfig(gospelSpreaderDays[3], DrawableIds.icon_fa_gospel_spreader_30),
            )
        ),
        FaithAchievementRewardData(
            achievementId = "achievement_8",//勋章id
            achievementName = StringResources.collector,//勋章名称
            achievementType = "fa_accumulation",//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
            stageDetailTips = StringResources.collector_detail_tips,//详细提示
            achievementStages = listOf(
                AchievementStageConfig(collectorDays[0], DrawableIds.icon_fa_collector_3),
                AchievementStageConfig(collectorDays[1], DrawableIds.icon_fa_collector_7),
                AchievementStageConfig(collectorDays[2], DrawableIds.icon_fa_collector_15),
                AchievementStageConfig(collectorDays[3], DrawableIds.icon_fa_collector_30),
            )
        ),
        FaithAchievementRewardData(
            achievementId = "achievement_9",//勋章id
            achievementName = StringResources.amen,//勋章名称
            achievementType = "fa_accumulation",//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
            stageDetailTips = StringResources.amen_detail_tips,//详细提示
            achievementStages = listOf(
                AchievementStageConfig(1, DrawableIds.icon_fa_amen)
            )
        ),
        FaithAchievementRewardData(
            achievementId = "achievement_10",//勋章id
            achievementName = StringResources.bible_reader,//勋章名称
            achievementType = "fa_cycle",//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
            stageDetailTips = StringResources.bible_reader_detail_tips,//详细提示
            achievementStages = listOf(
                AchievementStageConfig(1, DrawableIds.icon_fa_bible_reader)
            )
        ),
        FaithAchievementRewardData(
            achievementId = "achievement_11",//勋章id
            achievementName = StringResources.new_study_way,//勋章名称
            achievementType = "fa_accumulation",//勋章类型: 循环(fa_cycle)、累计(fa_accumulation)或连续(fa_continuous)
            stageDetailTips = StringResources.new_study_way_detail_tips,//详细提示
            achievementStages = listOf(
                AchievementStageConfig(1, DrawableIds.icon_fa_new_study)
            )
        )
    )


    @JvmStatic
    fun getAchievementTitle(achievementId: String):String{
        // find stops at the first match and compares ids exactly, including case. It therefore
        // relies on ids being unique in the list, which holds for all eleven entries.
        return achievements.find { it.achievementId == achievementId }?.let{
            // Only a match reaches getString, so a miss never touches Android resources.
            App.appContext.getString(it.achievementName)
        }?:""
    }

    /**
     * Uses the same lookup as getAchievementTitle but returns the whole definition, so callers can
     * read its type and stages. Callers must handle null for an unknown id.
     */
    fun findAchievement(achievementId: String): FaithAchievementRewardData? =
        achievements.find { it.achievementId == achievementId }

    /** 转换为遗留的 Achievement ID 格式 */
    fun toLegacyId(achievementId: String): String {
        // Adds the prefix without checking the catalogue, so any input is accepted; for example,
        // "achievement_2" becomes "old_achievement_2".
        return "old_$achievementId"
    }
}
