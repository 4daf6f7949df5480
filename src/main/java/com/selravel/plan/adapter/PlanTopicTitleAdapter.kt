/*
 * Shows each topic as a tappable tag in a horizontal list. The pair's first value is the tag's
 * label, and the whole pair goes to a click listener that opens that topic's plan list.
 */
package com.selravel.plan.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import app.remind.ThemeManager
import kjv.bible.kingjamesbible.R

class PlanTopicTitleAdapter constructor(data:List<kotlin.Pair<String,String>>) : BaseQuickAdapter<Pair<String,String>,BaseViewHolder>(R.layout.item_plan_title,data) {
    override fun convert(holder: BaseViewHolder?, pair: Pair<String, String>?) {
        pair?:return
        holder?:return

        // The tag background is reapplied from the theme attribute on every bind, so recycled tags
        // follow the current theme.
        ThemeManager.getInstance().setViewBackground(
            holder.itemView.findViewById<TextView>(yuku.alkitab.debug.R.id.planTopicTitleTv),
            R.attr.commonTagBackground,
            true
        )

        holder.itemView.findViewById<TextView>(yuku.alkitab.debug.R.id.planTopicTitleTv).apply {
            text=pair.first
            setOnClickListener(TopicTitleClickListener(pair, holder))
        }
    }
}
