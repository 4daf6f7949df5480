/*
 * Feeds a mutable list of AchievementRewardBean items to a BaseQuickAdapter list.
 * onCreateDefViewHolder inflates one award row binding for each new holder, and convert then
 * passes each item to that holder's bindData.
 */
package app.achievement3

import android.view.LayoutInflater
import android.view.ViewGroup
import faith.achievement2.AchievementRewardBean
import app.binding.FaithAchievementAwardHolderBinding
import com.chad.library.adapter.base.BaseQuickAdapter

class AchievementAdapter(data: MutableList<AchievementRewardBean>) : BaseQuickAdapter<AchievementRewardBean, AchievementViewHolder>(data) {
    private val TAG = AchievementAdapter::class.java.simpleName

    override fun convert(
        helper: AchievementViewHolder,
        item: AchievementRewardBean
    ) {
        helper.bindData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): AchievementViewHolder {
        // The row gets the parent's layout params but is not attached to it (false), because the
        // list attaches rows itself.
        val mBinding = FaithAchievementAwardHolderBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return AchievementViewHolder(mBinding)
    }

}
