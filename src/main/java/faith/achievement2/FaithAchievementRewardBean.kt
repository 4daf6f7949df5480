package faith.achievement2

/**
 * 成就奖励页面有关数据的编码。
 * @property isReward 是否完成
 */
data class FaithAchievementRewardBean(
    val isReward: Boolean = false,
    val rewardList: MutableList<FaithAchievementItemBean> = mutableListOf()
)
