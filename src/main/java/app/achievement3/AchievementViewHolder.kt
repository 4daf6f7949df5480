package app.achievement3

import faith.achievement2.AchievementRewardBean
import app.binding.FaithAchievementAwardHolderBinding
import w1.c_2

class AchievementViewHolder(
    private val binding: FaithAchievementAwardHolderBinding
) : c_2(binding.root) {

    private val TAG = AchievementViewHolder::class.java.simpleName

    /**
     * The holder keeps no per-item state; the award item view receives the whole bean on each
     * bind.
     */
    fun bindData(achievementData: AchievementRewardBean) {
        binding.awardItem.setData(achievementData)
    }

}
