/*
 * Shows each topic as a tinted, tappable label. The pair's first value is the text shown, and on
 * tap both values are passed to TopicPlanListActivity.
 */
package app.plan.ui

import android.widget.TextView
import app.resources.R
import com.selravel.plan.activity.TopicPlanListActivity
import theme2.ThemeHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PlanTitleAdapter(data: MutableList<Pair<String, String>>) :
    BaseQuickAdapter<Pair<String, String>, BaseViewHolder>(R.layout.item_plan_title, data) {

    override fun convert(helper: BaseViewHolder?, pair: Pair<String, String>?) {
        // A null item or holder skips binding entirely, so the recycled view keeps whatever it
        // showed before.
        pair ?: return
        helper ?: return

        val titleTv = helper.itemView.findViewById<TextView>(R.id.topicTitleTv)
        ThemeHelper.getInstance().tintBackground(titleTv, R.attr.commonTagBackground, true)
        titleTv.text = pair.first
        // The listener captures this bind's pair, so each label opens its own topic.
        titleTv.setOnClickListener {
            TopicPlanListActivity.start(helper.itemView.context, pair.first, pair.second)
        }
    }
}
