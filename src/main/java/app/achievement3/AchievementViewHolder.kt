/*
 * Wraps an inflated award row binding in a BaseViewHolder, so the adapter can push each
 * AchievementRewardBean straight into the row's awardItem view.
 */
package app.achievement3

import faith.achievement2.AchievementRewardBean
import app.binding.FaithAchievementAwardHolderBinding
import com.chad.library.adapter.base.BaseViewHolder

class AchievementViewHolder(
    private val binding: FaithAchievementAwardHolderBinding
) : BaseViewHolder(binding.root) {

    private val TAG = AchievementViewHolder::class.java.simpleName

    fun bindData(achievementData: AchievementRewardBean) {
        binding.awardItem.setData(achievementData)
    }

}
