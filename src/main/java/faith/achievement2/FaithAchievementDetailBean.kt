/*
 * Mutable holder for one achievement's icon and title resource ids, description, completion flag
 * and per-stage items.
 */
package faith.achievement2

data class FaithAchievementDetailBean(
    var achievementId: String = "",
    var resId : Int = 0,
    var titleRes : Int = 0,
    var desc: String = "",
    var isReward: Boolean = false,
    val stageList : MutableList<FaithAchievementDetailItemBean> = mutableListOf()
)
