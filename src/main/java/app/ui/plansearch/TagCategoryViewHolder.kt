/*
 * Fills a FlexboxLayout with clickable topic tags from SearchRepository, styled from the current
 * theme. Tapping a tag posts its trimmed text as a StringHolder on EventBus. This is the same
 * event type a history tap sends, so subscribers treat both alike.
 */
package app.ui.plansearch

import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.StringHolder
import app.plan.SearchRepository
import app.resources.AttrIds
import app.resources.DimenRes2
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import com.google.android.flexbox.FlexboxLayout
import login2.EventBus
import theme2.ThemeHelper

class TagCategoryViewHolder(viewParent: ViewGroup) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(viewParent.context)
            .inflate(LayoutIds.item_plan_search_gategory, viewParent, false)
    ) {

    fun bindTags() {
        val context = itemView.context
        val categoryView =
            itemView.findViewById<FlexboxLayout>(ResourceIds.categoryFl)
        // Clearing first stops a rebind from appending a second set of tags to the recycled
        // layout.
        categoryView.removeAllViews()
        val padding = context.resources.getDimension(DimenRes2.qb_px_16).toInt()
        val marginH = context.resources.getDimension(DimenRes2.qb_px_30).toInt()
        // Every tag shares one params object: wrap-content width and a fixed height of qb_px_30.
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            marginH
        )
        var tags = SearchRepository.getTopicTitles()
        // At most ten tags are shown; for example, 14 titles become the first 10.
        if (tags.size > 10) {
            tags = tags.subList(0, 10)
        }
        for (tagName in tags) {
            val tagView = TextView(itemView.context)
            tagView.setBackgroundResource(DrawableIds.bg_radius_f5f6fa_full)
            ThemeHelper.getInstance()
                .tintBackground(tagView, AttrIds.commonTagBackground, true)
            tagView.setTextColor(
                ThemeHelper.getInstance().getColor(AttrIds.commonTagText)
            )
            tagView.gravity = Gravity.CENTER
            tagView.text = tagName
            tagView.setPadding(padding, 0, padding, 0)
            // The text size reuses the qb_px_16 dimension, applied as raw pixels.
            tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(DimenRes2.qb_px_16))
            tagView.setOnClickListener { onCategoryClick(tagView, it) }
            categoryView.addView(tagView, layoutParams)
        }
    }

    private fun onCategoryClick(clickedCategoryView: TextView, v: View) {
        // Trimming keeps surrounding whitespace out of the posted keyword.
        val keyword = clickedCategoryView.text.trim().toString()
        EventBus.post(StringHolder(keyword))
    }
}
