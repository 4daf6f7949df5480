/*
 * Renders one achievement stage row and switches between two states on setData. Earned stages show
 * a full-colour icon and the award date. Unearned stages show a desaturated icon with a progress
 * bar and a count. The progress bar colours are taken from the theme once, at construction. Both
 * states set the visibility of the date text and of the progress group, so a reused row never
 * keeps both shown.
 */
package com.selravel.faithachieve.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import faith.achievement2.AchievementStageItemBean
import com.bumptech.glide.Glide
import com.selravel.utils.DateUtils
import com.selravel.yuku.alkitab.base.util.DateFormats
import app.binding.FaithAchievementDetailItemBinding
import java.util.Date
import app.resources.AttrIds
import app.resources.StringResources
import theme2.ThemeHelper
import app.ext.applySaturation
import app.ext.setVisible

/**
 * 成就 stage 明细项：圖示、日期、進度條、進度文案
 */
class FaithAchievementDetailItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init, before any setData call can read it.
     */
    val binding: FaithAchievementDetailItemBinding

    init {
        binding = FaithAchievementDetailItemBinding.inflate(LayoutInflater.from(context), this)
        ThemeHelper.getInstance().setProgressColors(
            binding.progressBar, intArrayOf(
                ThemeHelper.getInstance().getColor(AttrIds.commonProgressLine),
                ThemeHelper.getInstance().getColor(AttrIds.commonThemeGreen)
            )
        )
    }

    private fun setNoGetRewardUI(faithAchievementItemBean: AchievementStageItemBean) {
        // Saturation is lowered before loading so the icon looks greyed; the earned state sets it
        // back with 1f, 1f.
        binding.detailIcon.applySaturation(0f, 0.5f)
        Glide.with(this).load(faithAchievementItemBean.resId).into(binding.detailIcon)
        binding.dateText.setVisible(false)
        binding.progressGroup.setVisible(true)
        // Max is set before progress, e.g. reachCount 7 and progress 3 give a bar at 3 of 7 and
        // the text "3/7".
        binding.progressBar.max = faithAchievementItemBean.reachCount
        binding.progressBar.progress = faithAchievementItemBean.progress
        val progressText = "${faithAchievementItemBean.progress}/${faithAchievementItemBean.reachCount}"
        binding.progressText.text = progressText
    }

    private fun setYesGetRewardUI(faithAchievementItemBean: AchievementStageItemBean) {
        // Earned stages show the icon in full colour.
        binding.detailIcon.applySaturation(1f, 1f)
        Glide.with(this).load(faithAchievementItemBean.resId).into(binding.detailIcon)
        binding.progressGroup.setVisible(false)
        binding.dateText.setVisible(true)
        // The stage's date string is parsed to milliseconds, formatted again, then filled into the
        // obtained-on string.
        val awardDate = formatDate(faithAchievementItemBean.date)

        binding.dateText.text = resources.getString(StringResources.obtained_on_date, awardDate)
    }

    /**
     * 将成就日期格式化为系统语言下的 Locale 日期展示。
     */
    private fun formatDate(date: String): String {
        val timeMis = DateUtils.parseDateMillis(date)
        return DateFormats.formatDate(Date(timeMis))
    }

    fun setData(faithAchievementItemBean: AchievementStageItemBean) {
        // The bean's isReward flag alone picks which state is drawn.
        if (faithAchievementItemBean.isReward) setYesGetRewardUI(faithAchievementItemBean)
        else setNoGetRewardUI(faithAchievementItemBean)
    }
}
