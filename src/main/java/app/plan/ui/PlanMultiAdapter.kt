/*
 * Renders the plan list as three row kinds keyed by PlanMultiEntity.type. These are a header with
 * a horizontal strip of recommended plans, a strip of topic titles, and topic rows, each with a
 * title, a see-all link and a horizontal plan list. Each row holds a nested RecyclerView, and
 * convert gives it a new child adapter (HeadRecommendAdapter, PlanTitleAdapter or PlanListAdapter)
 * on every bind. One horizontal DividerItemDecoration, made in init, is shared by all nested
 * lists.
 */
package app.plan.ui

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.R
import com.selravel.plan.activity.TopicPlanListActivity
import com.selravel.plan.entity.PlanMultiEntity
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PlanMultiAdapter(private val context: Context, data: MutableList<PlanMultiEntity>) :
    BaseMultiItemQuickAdapter<PlanMultiEntity, BaseViewHolder>(data) {

    private var dividerDecoration: DividerItemDecoration? = null

    /**
     * These type numbers must match the item.type values handled in convert, since each selects
     * the layout inflated for that row.
     */
    init {
        addItemType(1, R.layout.item_header_content)
        addItemType(2, R.layout.item_topic_title)
        addItemType(3, R.layout.item_plan_contents)

        // If the drawable cannot be loaded, dividerDecoration stays null and every later ?.apply
        // skips adding dividers.
        ContextCompat.getDrawable(context, R.drawable.divider_vertical_line_8)?.apply {
            dividerDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            dividerDecoration?.setDrawable(this)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: PlanMultiEntity?) {
        if (item == null || helper == null) {
            return
        }
        when (item.type) {
            1 -> {
                val headerContentRv = helper.getView<RecyclerView>(R.id.headerContentRv)
                val recommendPlan = item.headRecommendPlan.headRecommendPlanList
                if (!recommendPlan.isNullOrEmpty()) {
                    // Checking itemDecorationCount keeps a recycled row from stacking the divider
                    // again on each bind. It also means a list that already holds any decoration
                    // gets none added.
                    if (headerContentRv.itemDecorationCount == 0) {
                        dividerDecoration?.apply {
                            headerContentRv.addItemDecoration(this)
                        }
                    }

                    headerContentRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    headerContentRv.adapter = HeadRecommendAdapter(context, recommendPlan)
                }
            }

            2 -> {
                val topicTitleRv = helper.getView<RecyclerView>(R.id.topicTitleRv)
                val planTitles = item.planTopicTitles.topicTypeList.toMutableList()
                // toMutableList does not return null, so only the empty case counts here, and it
                // skips setting up the strip.
                if (!planTitles.isNullOrEmpty()) {
                    if (topicTitleRv.itemDecorationCount == 0) {
                        dividerDecoration?.apply {
                            topicTitleRv.addItemDecoration(this)
                        }
                    }
                    topicTitleRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    topicTitleRv.adapter = PlanTitleAdapter(planTitles)
                }
            }

            3 -> {
                val planTopic = item.planTopic.topic

                helper.getView<TextView>(R.id.topicTitleTv).text = planTopic.title

                // The listener captures this bind's planTopic, so see-all opens the topic list
                // with that topic's title and id.
                helper.getView<TextView>(R.id.seeAllTv).setOnClickListener {
                    TopicPlanListActivity.start(helper.itemView.context, planTopic.title, planTopic.id)
                }

                val planListRv = helper.getView<RecyclerView>(R.id.planListRv)
                if (!planTopic.planList.isNullOrEmpty()) {
                    planListRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    planListRv.adapter = PlanListAdapter(planTopic.planList, context, 1)

                    if (planListRv.itemDecorationCount == 0) {
                        dividerDecoration?.apply {
                            planListRv.addItemDecoration(this)
                        }
                    }
                } else {
                    // Clearing the adapter keeps a recycled row from still showing the plans of
                    // the topic bound into it before.
                    planListRv.adapter = null
                }
            }
        }
    }

    companion object
}
