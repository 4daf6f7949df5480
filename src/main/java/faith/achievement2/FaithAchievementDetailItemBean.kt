package faith.achievement2

/**
 * @param resId 阶段的图标
 * @param isReward 是否完成
 * @param date 时间
 * @param progress 当前进度
 * @param reachCount 需达到的数量
 */
data class FaithAchievementDetailItemBean(
    val resId : Int = 0,
    val isReward: Boolean = false,
    val date: String = "",
    val progress: Int = 0,
    val reachCount: Int = 0
)
