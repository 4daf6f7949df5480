package faith.achievement2

/**
 * 单个成就的详细信息。
 *
 * @property achievementId 唯一的成就 ID。
 * @property resId 成就的资源 ID。
 * @property titleRes 成就的标题资源 ID。
 * @property rewardCount 用户已获得的该成就数量。
 */
data class FaithAchievementItemBean(
    val achievementId: String,
    val resId: Int,
    val titleRes: Int,
    val rewardCount: Int
)
