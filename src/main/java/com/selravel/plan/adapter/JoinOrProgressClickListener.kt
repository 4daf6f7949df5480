/*
 * Routes a tap on a plan card to the join screen or to the progress screen, keyed by the plan id
 * and started from the row's context.
 */
package com.selravel.plan.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.selravel.plan.activity.JoinPlanActivity
import com.selravel.plan.activity.PlanProgressActivity
import com.selravel.plan.entity.MyPlan
import com.selravel.plan.entity.Plan

class JoinOrProgressClickListener(
    private val myPlan: MyPlan?,
    private val holder: BaseViewHolder,
    private val plan: Plan,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null saved-plan record means the user has not joined this plan. The early return keeps
        // the progress screen from opening as well.
        myPlan ?: let {
            JoinPlanActivity.start(holder.itemView.context, plan.id)
            return
        }
        PlanProgressActivity.start(holder.itemView.context, plan.id)
    }
}
