/*
 * Shows a bottom-anchored dialog with one achievement's details. The constructor builds the
 * layout, then subscribes to the manager's detail stream. When a bean with a non-empty id arrives,
 * it fills the image, title, description and one row per stage on the main thread. The theme tints
 * and the hiding of the platform title divider run right after subscribing and do not wait for the
 * data.
 */
package app.achievement2

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import app.binding.FaithAchievementDetailBinding
import app.display.BaseDialog
import app.ext.applySaturation
import app.resources.AttrIds
import com.bumptech.glide.Glide
import com.selravel.base.App
import com.minovex.common.analyze.AnalyzeHelper
import com.selravel.faithachieve.view.FaithAchievementDetailItem
import faith.achievement2.AchievementDetailBean
import observer.ObserverAdapter
import scheduler.MainThreadScheduler
import theme2.ThemeHelper
import app.achievement.FaithAchievementManager

class AchievementDetailDialog(context: Context, achievementId: String) : BaseDialog(context) {
    val binding =
        FaithAchievementDetailBinding.inflate(LayoutInflater.from(getContext()))

    init {
        setGravity(Gravity.BOTTOM)
        setContentView(binding.root)
        binding.closeTv.setOnClickListener {
            cancel()
        }
        // Results are observed on the main thread because onNext writes to views; a bean with an
        // empty id is ignored and leaves the dialog unfilled.
        FaithAchievementManager.getAchievementDetail(achievementId)
            .observeOn(MainThreadScheduler.get())
            .subscribe(object : ObserverAdapter<AchievementDetailBean>() {
                override fun onNext(bean: AchievementDetailBean) {
                    if (!TextUtils.isEmpty(bean.achievementId)) {
                        // Only achievements not yet rewarded get applySaturation(0f, 0.5f) on the
                        // image view, applied before the image is loaded into it.
                        if (!bean.isReward) {
                            binding.faithRewardIv.applySaturation(0f, 0.5f)
                        }
                        Glide.with(context).load(bean.resId)
                            .into(binding.faithRewardIv)
                        val title = App.appContext.getString(bean.titleRes)
                        binding.faithRewardNameTv.text = title
                        binding.faithRewardDescTv.text = bean.desc
                        // Clearing first means a later emission replaces the stage rows instead of
                        // appending a second set.
                        binding.rewardDetailLl.removeAllViews()
                        bean.stageList.forEach {
                            FaithAchievementDetailItem(context).apply {
                                setData(it)
                                // The qualified this is needed because inside apply, this is the
                                // new item view, not the dialog.
                                this@AchievementDetailDialog.binding.rewardDetailLl.addView(this)
                            }
                        }

                        // The screen name comes from the localized title, lowercased with spaces
                        // turned into underscores, e.g. "Daily Reader" logs "daily_reader_scr".
                        AnalyzeHelper.getInstance().logScreenShow(
                            "${title.lowercase().replace(" ", "_")}_scr", "achievement_scr"
                        )
                    }
                }
            })
        // set bg
        ThemeHelper.getInstance()
            .tintBackground(
                binding.dialogBgView,
                AttrIds.commonMaskAlertBackground,
                true
            )

        ThemeHelper.getInstance()
            .tintBackground(
                binding.rewardDetailContentBgView,
                AttrIds.commonChildBackgroundGray,
                true
            )
        try {
            // If the platform divider id cannot be found or resolved to a view, the call chain
            // throws, and the exception is only printed so the dialog still shows.
            val dividerId = context.resources.getIdentifier(
                "android:id/titleDivider", null, null
            )
            findViewById<View>(dividerId).setBackgroundColor(Color.TRANSPARENT)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hasNoTitle() = true

    override fun shouldCancel(): Boolean = false
}
