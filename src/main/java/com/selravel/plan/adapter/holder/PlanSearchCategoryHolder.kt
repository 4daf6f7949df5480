/*
 * Builds a tag cloud of search topics inside a FlexboxLayout. Each bind clears the flexbox, reads
 * the topic titles from SearchRepository, and adds one themed, centered TextView per title with a
 * fixed height. Tapping a tag posts its trimmed text as a StringHolder on the event bus. The
 * holder calls no search code itself; whoever receives that event reacts to the tap.
 */
package com.selravel.plan.adapter.holder

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayout
import app.remind.ThemeManager
import com.selravel.eventbus.EventSender
import app.model2.StringHolder
import app.plan.SearchRepository

import kjv.bible.kingjamesbible.R

/**
 * Holder for the plan search tag cloud; every bind rebuilds the tags from the plan topics.
 */
class PlanSearchCategoryHolder(viewParent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(viewParent.context)
            .inflate(R.layout.item_plan_search_gategory, viewParent, false)
    ) {

    fun setData() {
        val context = itemView.context
        // Clearing first stops a recycled or rebound view from stacking a second copy of every
        // tag.
        itemView.findViewById<FlexboxLayout>(R.id.categoryFl).removeAllViews()
        val horizontal: Int = context.resources.getDimension(R.dimen.qb_px_16).toInt()
        val vertical: Int = context.resources.getDimension(R.dimen.qb_px_30).toInt()

        // Width wraps to the label and height is fixed to the qb_px_30 dimension, so every tag has
        // the same height whatever its text length.
        val params = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            vertical
        )
        val searchData = SearchRepository.getTopicTitles()
        // at most the first 10 entries are shown
        val dataSize = if (searchData.size > 10) searchData.subList(0, 10) else searchData
        // An empty topic list adds no tags and leaves the flexbox empty.
        dataSize.forEachIndexed { index, text ->
            val context = itemView.context
            val tv = TextView(context).apply {
                setBackgroundResource(R.drawable.bg_radius_f5f6fa_full)
                ThemeManager.getInstance().setViewBackground(this, R.attr.commonTagBackground, true)
                setTextColor(ThemeManager.getInstance().getColor(R.attr.commonTagText))
                gravity = Gravity.CENTER
                this.text = text
                setPadding(horizontal, 0, horizontal, 0)
                // The size is applied in raw pixels (COMPLEX_UNIT_PX) because getDimension already
                // returns pixels, and a second conversion would enlarge it.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.qb_px_16))
                setOnClickListener {
                    // The label is read back and trimmed when the tap happens, so whitespace
                    // around a title never reaches the posted event.
                    val text = this.text.trim().toString()
                    EventSender.post(StringHolder(text))
                }
            }
            itemView.findViewById<FlexboxLayout>(R.id.categoryFl).addView(tv, params)
        }
    }
}
