package faith.achievement2

/**
 * AchievementStageBean 类用于保存有关成就阶段的结构化数据。
 *
 * @property stage 阶段。
 * @property date 日期。
 */
data class AchievementStageBean(
    val stage: Int,
    val date: String
)
