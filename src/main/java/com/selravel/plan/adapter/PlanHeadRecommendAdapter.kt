/*
 * Binds each recommended plan as a horizontal card with a gradient header, a rounded cover image
 * and a title. The text under the title depends on whether the user has a saved record for the
 * plan. A tap opens either the join screen or the progress screen.
 */
package com.selravel.plan.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.remind.ThemeManager
import com.selravel.drawable.DrawableUtils
import com.selravel.plan.biz.PlanBiz
import com.selravel.plan.entity.Plan
import kjv.bible.kingjamesbible.R

class PlanHeadRecommendAdapter constructor(val context: Context, list: List<Plan>?) :
    BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.item_header_recommend, list) {

    private val themeSystem = ThemeManager.getInstance()
    /**
     * The tinted loading background is built once per adapter and reused on every card.
     */
    private val loadingBg = DrawableUtils.getTintedDrawable(
        context,
        R.drawable.bg_radius_d8d8d8_fill_8,
        themeSystem.getColor(R.attr.commonChildBackgroundWhite)
    )

    override fun convert(holder: BaseViewHolder?, plan: Plan?) {
        plan ?: return
        holder ?: return

        val headAreaBgView = holder.getView<View>(R.id.headAreaBgView)
        // The gradient is reapplied on every bind, so each card picks up the theme colours current
        // at that moment.
        ThemeManager.getInstance().setGradientBackground(
            headAreaBgView,
            intArrayOf(
                ThemeManager.getInstance().getColor(R.attr.dailyHeaderGradientTop),
                ThemeManager.getInstance().getColor(R.attr.dailyHeaderGradientBottom)
            )
        )
        // This record decides both the label shown below and which screen a tap opens.
        val myPlan = PlanBiz.getMyPlan(plan.id)
        myPlan?.let {
            // State 0 shows the day count. States 1 and 2 show progress and hide it. Other states
            // hide both the day count and the progress.
            when (myPlan.planState) {
                Plan.HAVE_NOT_STARTED -> {
                    holder.setVisible(R.id.tv_progress, false)
                    holder.setText(R.id.totalDayTv, "${plan.totalDays} Days")
                    holder.setVisible(R.id.totalDayTv, true)
                }
                Plan.HAVE_ALREADY_STARTED, Plan.HAVE_FINISHED -> {
                    holder.setVisible(R.id.tv_progress, true)
                    // Float division keeps partial progress. For example, 3 of 10 days gives 0.3 ×
                    // 100 = 30, which is shown as "In Progress 30%", whereas integer division
                    // would give 0.
                    holder.setText(
                        R.id.tv_progress, "In Progress " + (myPlan.progress.toFloat()
                                / myPlan.totalDays.toFloat() * 100).toInt() + "%"
                    )
                    holder.setText(R.id.totalDayTv, "${plan.totalDays} Days")
                    // The day count is still written here but hidden, so only the progress text
                    // shows.
                    holder.setVisible(R.id.totalDayTv, false)
                }
                else -> {
                    holder.setVisible(R.id.tv_progress, false)
                    holder.setVisible(R.id.totalDayTv, false)
                }
            }
        } ?: also {
            holder.setVisible(R.id.tv_progress, false)
            holder.setText(R.id.totalDayTv, "${plan.totalDays} Days")
            holder.setVisible(R.id.totalDayTv, true)
        }

        val figureView = holder.getView<ImageView>(R.id.iv_plan_figure)
        // The cover is center-cropped first, then its corners are rounded by the qb_px_8 dimension
        // converted to whole pixels.
        Glide
            .with(holder.itemView.context)
            .load(plan.figure)
            .placeholder(DrawableUtils.getDrawable(holder.itemView.context, R.drawable.icon_plan_recommend_loading))
            .transform(
                *arrayOf(
                    CenterCrop(),
                    RoundedCorners(holder.itemView.context.resources.getDimension(R.dimen.qb_px_8).toInt())
                )
            )
            .into(figureView)
        // The tinted background shows behind the image until Glide finishes loading.
        figureView.background = loadingBg
        holder.setText(R.id.tv_plan_name, plan.title)
        // The listener keeps the saved record fetched at bind time, so a tap follows the state as
        // it was when the card was last bound.
        holder.getView<View>(R.id.ll_item_plan)
            .setOnClickListener(JoinOrProgressClickListener(myPlan, holder, plan))

    }
}
