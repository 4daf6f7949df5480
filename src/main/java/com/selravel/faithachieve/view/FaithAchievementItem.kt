/*
 * Displays one achievement badge with its icon and title. Awarded items of a cycle type earned
 * more than once also show a count badge. Unawarded items get a grey title colour and a
 * desaturated icon. The badge background gradients are themed at construction, with a multiply
 * filter added in dark mode. A tap opens the detail dialog for the bound achievement, so bind must
 * run first; a tap before that only logs an error.
 */
package com.selravel.faithachieve.view

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.achievement.FaithAchievementManager
import faith.achievement2.AchievementItemBean
import faith.achievement2.AchievementRepository
import app.achievement2.AchievementDetailDialog
import com.bumptech.glide.Glide
import app.binding.FaithAchievementItemBinding2
import logging2.Logger2
import app.resources.AttrIds
import theme2.ThemeHelper
import app.remind.ThemeManager
import app.ext.applySaturation

class FaithAchievementItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val pageName = "faith_achievement"

    /**
     * Set by bind and read on click; since it is lateinit, onItemClick checks isInitialized before
     * using it.
     */
    lateinit var mFaithAchievementItemBean: AchievementItemBean

    val binding = FaithAchievementItemBinding2.inflate(LayoutInflater.from(context), this)

    init {
        setOnClickListener {
            onItemClick()
        }
        ThemeHelper.getInstance().setLayerGradientColors(
            binding.badgeBackground, arrayOf(
                intArrayOf(
                    ThemeHelper.getInstance().getColor(AttrIds.meFaithAwardedBadgerBorderStart),
                    ThemeHelper.getInstance().getColor(AttrIds.meFaithAwardedBadgerBorderEnd)
                ),
                intArrayOf(
                    ThemeHelper.getInstance().getColor(AttrIds.meFaithAwardedBadgerBgStart),
                    ThemeHelper.getInstance().getColor(AttrIds.meFaithAwardedBadgerBgEnd)
                ),
            )
        )
        val drawable = binding.badgeBackground.background
        // The multiply filter is added only in dark mode; in light mode the gradient is shown
        // unfiltered.
        if (ThemeManager.getInstance().isDarkMode) {
            drawable.colorFilter = PorterDuffColorFilter(
                ThemeHelper.getInstance().getColor(AttrIds.multiplyBlend), PorterDuff.Mode.MULTIPLY
            )
        }
    }

    private fun onItemClick() {
        if (::mFaithAchievementItemBean.isInitialized) {
            AchievementDetailDialog(context, mFaithAchievementItemBean.achievementId).show()
        } else {
            Logger2.error(
                pageName, "mFaithAchievementItemBean no init, please init it by setData()"
            )
        }
    }

    fun bind(isReward: Boolean, faithAchievementItemBean: AchievementItemBean) {
        mFaithAchievementItemBean = faithAchievementItemBean
        Glide.with(this)
            .load(faithAchievementItemBean.resId)
            .into(binding.achievementIcon)

        binding.achievementTitle.text = resources.getString(faithAchievementItemBean.titleRes)

        // Awarded items look up their type in the repository by achievementId; if no entry
        // matches, the badge group is left as it is.
        if (isReward) {
            AchievementRepository.achievements
                .firstOrNull {
                    it.achievementId == faithAchievementItemBean.achievementId
                }?.let {
                    // Non-cycle types, or counts of 1 or less, hide the badge group.
                    if (FaithAchievementManager.isCycleType(it.achievementType)
                        && faithAchievementItemBean.rewardCount > 1
                    ) {
                        // Counts above 99 show the number with a trailing plus, e.g. 150 gives
                        // "150 +"; counts from 2 to 99 show as "⨯ 2".
                        val numberText = if (faithAchievementItemBean.rewardCount > 99)
                            faithAchievementItemBean.rewardCount.toString() + " +"
                        else "⨯ ${faithAchievementItemBean.rewardCount}"

                        binding.badgeCount.text = numberText
                    } else {
                        binding.badgeGroup.visibility = GONE
                    }
                }
        } else {
            binding.badgeGroup.visibility = GONE
            binding.achievementTitle.setTextColor(
                ThemeHelper.getInstance().getColor(AttrIds.commonTextInstructionDark)
            )
            binding.achievementIcon.applySaturation(0f, 0.4f)
        }
    }
}
