/*
 * Binds each Plan to a recommendation card. It tags the card with the plan id, paints a themed
 * gradient header, and shows either the plan length or the user's progress, depending on the
 * user's own copy of the plan. It then loads the cover image and sends taps to joining or to
 * progress. The user's copy comes from UserProfile2.getMyPlan, is looked up once per bind and is
 * captured by that card's click listener. The bordered background drawable is built once per
 * adapter and set on every card's image view.
 */
package app.plan.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.resources.R
import app.plan.UserProfile2
import com.selravel.plan.activity.JoinPlanActivity
import com.selravel.plan.activity.PlanProgressActivity
import com.selravel.plan.entity.Plan
import shape.ViewStyler
import theme2.ThemeHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HeadRecommendAdapter(private val context: Context, data: List<Plan>?) :
    BaseQuickAdapter<Plan, BaseViewHolder>(R.layout.item_header_recommend, data) {

    private val theme = ThemeHelper.getInstance()
    private val background = ViewStyler.createBackground(context, R.drawable.bg_radius_d8d8d8_fill_8, theme.getColor(R.attr.commonChildBackgroundWhite))
    override fun convert(helper: BaseViewHolder?, item: Plan?) {
        if (item == null || helper == null) {
            return
        }
        //埋点 热门计划显示日志
        helper.itemView.setTag(R.id.tag_plan_expose_id, item.id)

        val recomPlanLlBg = helper.getView<View>(R.id.headAreaBgView)
        ThemeHelper.getInstance().setBackgroundGradientColors(
            recomPlanLlBg,
            intArrayOf(
                ThemeHelper.getInstance().getColor(R.attr.dailyHeaderGradientTop),
                ThemeHelper.getInstance().getColor(R.attr.dailyHeaderGradientBottom)
            )
        )

        //获取热门计划对应的State

        val myPlan = UserProfile2.getMyPlan(item.id)
        // A card with no user copy gets the same look as state 0: the total day count is shown and
        // the progress label is hidden.
        if (myPlan != null) {
            when (myPlan.planState) {
                0 -> {
                    helper.setVisible(R.id.tv_progress, false)
                    helper.setText(R.id.totalDayTv, item.totalDays.toString() + " Days")
                    helper.setVisible(R.id.totalDayTv, true)
                }

                // States 1 and 2 swap the day count for a percentage. For example, progress 3 of
                // totalDays 10 gives 3f / 10 * 100 = 30, shown as "In Progress 30%". The float
                // division keeps the fraction, and toInt then truncates it, so 33.3 becomes 33.
                1, 2 -> {
                    helper.setVisible(R.id.tv_progress, true)
                    val progress = myPlan.progress.toFloat() / myPlan.totalDays * 100
                    helper.setText(R.id.tv_progress, "In Progress " + progress.toInt() + "%")
                    helper.setText(R.id.totalDayTv, item.totalDays.toString() + " Days")

                    helper.setVisible(R.id.totalDayTv, false)
                }

                else -> {
                    helper.setVisible(R.id.tv_progress, false)
                    helper.setVisible(R.id.totalDayTv, false)
                }
            }
        } else {
            helper.setVisible(R.id.tv_progress, false)
            helper.setText(R.id.totalDayTv, item.totalDays.toString() + " Days")
            helper.setVisible(R.id.totalDayTv, true)
        }

        val ivPlanFigure = helper.getView<View>(R.id.iv_plan_figure) as ImageView

        // A placeholder shows while loading. The image gets CenterCrop() and then corners rounded by the
        // qb_px_8 dimension.
        Glide.with(helper.itemView.context)
            .load(item.figure)
            .placeholder(shape.ViewStyler.getDrawable(helper.itemView.context, R.drawable.icon_plan_recommend_loading))
            .transform(CenterCrop(), RoundedCorners(helper.itemView.context.resources.getDimension(R.dimen.qb_px_8).toInt()))
            .into(ivPlanFigure)

        ivPlanFigure.background = background

        helper.setText(R.id.tv_plan_name, item.title)

        // The branch uses the myPlan found at bind time, so a plan joined later still opens
        // JoinPlanActivity until the row is bound again.
        helper.getView<View>(R.id.ll_item_plan).setOnClickListener {
            if (myPlan == null) {
                JoinPlanActivity.start(helper.itemView.context, item.id)
            } else {
                PlanProgressActivity.start(helper.itemView.context, item.id)
            }
        }
    }
}
