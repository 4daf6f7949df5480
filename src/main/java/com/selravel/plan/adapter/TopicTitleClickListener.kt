/*
 * Opens a topic's plan list from a tapped title tag, passing the pair's first value as the title
 * and its second value as the id.
 */
package com.selravel.plan.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.selravel.plan.activity.TopicPlanListActivity

class TopicTitleClickListener(
    private val pair: kotlin.Pair<String, String>,
    private val holder: BaseViewHolder,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        TopicPlanListActivity.start(holder.itemView.context,pair.first,pair.second)
    }
}
