/*
 * Shows one achievement group. The title for an awarded group adds a middle dot and the reward
 * count, with the count highlighted. The group's badge views are laid out in a row after the
 * container has a width. setData must be called first, since the title and the layout both read
 * the lateinit bean.
 */
package com.selravel.faithachieve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import faith.achievement2.AchievementRewardBean
import com.selravel.utils.ColorUtils2
import com.selravel.utils.KeywordHighlighter
import app.binding.FaithAchievementItemBinding
import app.resources.ColorResources
import app.resources.StringResources

class FaithAchievementAwardItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FaithAchievementItemBinding.inflate(LayoutInflater.from(context), this)

    private lateinit var mRewardBean: AchievementRewardBean

    private val layoutRunnable = Runnable { layoutRewards() }

    /**
     * Drops a pending layout run so it does not fire after the view has left the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.awardedLayout.removeCallbacks(layoutRunnable)
    }

    /**
     * This runs from a post, so the width is known; each badge gets a third of it, e.g. a 300 px
     * container gives 100 px per badge.
     */
    private fun layoutRewards() {
        val itemWidth = binding.awardedLayout.width / 3
        val params = ViewGroup.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        mRewardBean.rewardList.forEach {
            val faithAchievementItem = FaithAchievementItem(context)
            faithAchievementItem.bind(mRewardBean.isReward, it)
            binding.awardedLayout.addView(faithAchievementItem, params)
        }
    }

    /**
     * Clearing old views and any pending run before posting stops a rebind from stacking badges
     * from two beans.
     */
    private fun relayout() {
        binding.awardedLayout.removeAllViews()
        binding.awardedLayout.removeCallbacks(layoutRunnable)
        binding.awardedLayout.post(layoutRunnable)
    }

    fun updateTitle() {
        if (mRewardBean.isReward) {
            val str = resources.getString(StringResources.awarded_medals)
            // For example, 5 rewards give the awarded text plus "·5", and the highlighter colours
            // the "5".
            val text = str + "\u00B7" + mRewardBean.rewardList.size
            val ss = KeywordHighlighter
                .highlightKeywords(ColorUtils2.getColor(ColorResources.color_df9f04), mRewardBean.rewardList.size.toString(), text)
            binding.titleTv.text = ss
        } else {
            binding.titleTv.text = resources.getString(StringResources.pending_medals)
        }
    }

    fun setData(rewardBean: AchievementRewardBean) {
        mRewardBean = rewardBean
        updateTitle()
        relayout()
    }
}
