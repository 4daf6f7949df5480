/*
 * Opens the full plan list for one topic, passing that topic's title and id, when the row's See
 * all control is tapped.
 */
package com.selravel.plan.adapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder
import com.selravel.plan.activity.TopicPlanListActivity
import com.selravel.plan.entity.Topic

class SeeAllClickListener(private val holder:BaseViewHolder,private val planHistory: Topic) : View.OnClickListener{
    override fun onClick(v: View?) {
        TopicPlanListActivity.start(holder.itemView.context,planHistory.title,planHistory.id)
    }
}
