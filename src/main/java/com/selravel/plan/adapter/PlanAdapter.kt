/*
 * Builds the plan home screen as a multi-type list with a recommended-plans header, a row of topic
 * tags and one row of plans per topic. Each row type hosts its own horizontal nested RecyclerView,
 * and convert picks that row's child adapter by the entity's type. Every nested list shares one
 * divider decoration, which is created at construction. The type constants must match the type
 * each entity reports, because convert dispatches on it.
 */
package com.selravel.plan.adapter

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selravel.plan.entity.PlanMultiEntity
import kjv.bible.kingjamesbible.R

class PlanAdapter (
    private val context: Context,
    data: List<PlanMultiEntity>
) : BaseMultiItemQuickAdapter<PlanMultiEntity, BaseViewHolder>(data) {

    /**
     * Stays null if the divider drawable cannot be loaded, in which case the nested lists get no
     * dividers.
     */
    private var planItemDecoration: DividerItemDecoration? = null

    init {
        addItemType(HEADER_RECOMMEND, R.layout.item_header_content)
        addItemType(TOPIC_TITLES, R.layout.item_topic_title)
        addItemType(PLAN_CONTENTS, R.layout.item_plan_contents)

        ContextCompat.getDrawable(context, R.drawable.divider_vertical_line_8)?.let {
            planItemDecoration = DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL).apply {
                setDrawable(it)
            }
        }
    }

    companion object {
        //头部推荐
        const val HEADER_RECOMMEND = 1

        //主题title
        const val TOPIC_TITLES = 2

        //计划内容
        const val PLAN_CONTENTS = 3
    }

    override fun convert(holder: BaseViewHolder?, entity: PlanMultiEntity?) {
        // Null entities or holders are skipped, so nothing is bound for them.
        entity ?: return
        holder ?: return

        when (entity.type) {
            HEADER_RECOMMEND -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.headerContentRv)

                val headRecommendPlan = entity.headRecommendPlan.headRecommendPlanList
                // With no recommended plans, this row's nested list is not given a new adapter or
                // layout manager.
                if (headRecommendPlan.isNullOrEmpty()) return

                // Holders are recycled, so the count check adds the shared divider only once to
                // each nested list instead of stacking another gap on every bind.
                if (recyclerView.itemDecorationCount == 0) {
                    planItemDecoration?.let { recyclerView.addItemDecoration(it) }
                }
                // A fresh horizontal layout manager is set on every bind, replacing any previous
                // one.
                val layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = PlanHeadRecommendAdapter(context, headRecommendPlan)
            }
            TOPIC_TITLES -> {
                val recyclerView = holder.getView<RecyclerView>(R.id.topicTitleRv)

                // Each pair becomes one tag; the topic tag adapter uses the first value as the
                // label and the second when the tag is tapped.
                val planTopicTitles = entity.planTopicTitles.topicTypeList
                if (planTopicTitles.isNullOrEmpty()) return

                if (recyclerView.itemDecorationCount == 0) {
                    planItemDecoration?.let { recyclerView.addItemDecoration(it) }
                }
                val layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                recyclerView.layoutManager = layoutManager
                recyclerView.adapter = PlanTopicTitleAdapter(planTopicTitles)
            }
            PLAN_CONTENTS -> {
                ///计划列表
                val planHistory = entity.planTopic.topic
                // The topic title and its See all listener are set before the plan-list check, so
                // they are bound even when the topic has no plans.
                holder.getView<TextView>(R.id.topicTitleTv).text = planHistory.title
                holder.getView<TextView>(R.id.seeAllTv).setOnClickListener(
                    SeeAllClickListener(holder, planHistory)
                )

                val mPlanListRv = holder.getView<RecyclerView>(R.id.planListRv)
                planHistory.planList.let {
                    // Clearing the adapter keeps a recycled holder from still showing another
                    // topic's plans when this topic has none.
                    if (it.isNullOrEmpty()) {
                        mPlanListRv.adapter = null
                        return
                    }
                    val layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
                    mPlanListRv.layoutManager = layoutManager
                    mPlanListRv.adapter = PlanNewAdapter(planHistory.planList, context,1)
                    // Unlike the other two row types, the divider is added after the adapter is
                    // set, but it is still added only once per nested list.
                    if (mPlanListRv.itemDecorationCount == 0) {
                        planItemDecoration?.let { mPlanListRv.addItemDecoration(it) }
                    }
                }
            }
        }
    }
}
