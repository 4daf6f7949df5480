package faith.achievement2

/**
 * One stage of an achievement: the count to reach ([stage]) and the badge drawable shown for it.
 */
data class AchievementStageConfig(
    val stage: Int,
    val resId: Int
)
