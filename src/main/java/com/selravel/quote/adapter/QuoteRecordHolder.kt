/*
 * Binds one QuoteRecordData to a row of the record list. The date block and its marker show only
 * when isShowMonthDay is set, while the time, mood title and mood icon always come from the
 * record. Divider lines above and below are hidden at the list ends, using position flags passed
 * in by the adapter. The holder keeps no state of its own, and setData sets each view it manages
 * in both branches, so a recycled row never keeps values from an earlier record.
 */
package com.selravel.quote.adapter

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.selravel.base.App
import app.remind.ThemeManager
import com.selravel.bean.db.model.QuoteRecordData
import app.quote.MoodQuoteManager
import com.selravel.quote.view.DividerView

import kjv.bible.kingjamesbible.R
import yuku.alkitab.debug.R as DebugR

class QuoteRecordHolder(viewParent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(viewParent.context).inflate(R.layout.item_quotes_record_content, viewParent, false)) {
    val TAG: String = QuoteRecordHolder::class.java.simpleName

    init {
        // The container background is themed once at creation, because that view does not change
        // between binds.
        ThemeManager.getInstance().applyBackgroundColor(itemView.findViewById<RelativeLayout>(DebugR.id.rl_container_quotes_record_item), R.attr.commonBackgroundGray, true)

    }

    fun setData(data: QuoteRecordData, isFirst: Boolean, isLast: Boolean) {
        if (data.isShowMonthDay) {
            itemView.findViewById<TextView>(DebugR.id.dayTv).visibility = View.VISIBLE
            itemView.findViewById<TextView>(DebugR.id.monthTv).visibility = View.VISIBLE
            // The month is shown as its integer value after a slash, so 7 gives "/7".
            itemView.findViewById<TextView>(DebugR.id.monthTv).text = "/" + data.month.toInt()
            itemView.findViewById<TextView>(DebugR.id.dayTv).text = data.day
        } else {
            itemView.findViewById<TextView>(DebugR.id.dayTv).visibility = View.GONE
            itemView.findViewById<TextView>(DebugR.id.monthTv).visibility = View.GONE
        }


        itemView.findViewById<TextView>(DebugR.id.hourTv).text = data.hourMinute
        itemView.findViewById<AppCompatTextView>(DebugR.id.moodTv).text = MoodQuoteManager.getMoodTitle(data.moodStatus.toString())
        itemView.findViewById<ImageView>(DebugR.id.iv_record_item_mood).setImageResource(MoodQuoteManager.getMoodIconRes(data.moodStatus.toString()))

        // Mood "4" gets the smaller qb_px_14 text size and every other mood gets qb_px_18; the
        // size is set on every bind, so a recycled row never keeps the wrong one.
        when (data.moodStatus.toString()) {
            "4" -> itemView.findViewById<AppCompatTextView>(DebugR.id.moodTv).setTextSize(TypedValue.COMPLEX_UNIT_PX, App.mContext.resources.getDimensionPixelSize(R.dimen.qb_px_14).toFloat())
            else -> itemView.findViewById<AppCompatTextView>(DebugR.id.moodTv).setTextSize(TypedValue.COMPLEX_UNIT_PX, App.mContext.resources.getDimensionPixelSize(R.dimen.qb_px_18).toFloat())
        }

        // hotIv follows the same flag but becomes INVISIBLE rather than GONE, so it keeps its
        // space in the layout, while space3 collapses fully.
        if (data.isShowMonthDay) {
            itemView.findViewById<ImageView>(DebugR.id.hotIv).visibility = View.VISIBLE
            itemView.findViewById<Space>(DebugR.id.space3).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(DebugR.id.hotIv).visibility = View.INVISIBLE
            itemView.findViewById<Space>(DebugR.id.space3).visibility = View.GONE
        }

        // strokeLine1 is hidden only on the first row and strokeLine2 only on the last, so a
        // single-item list hides both.
        if (isFirst)
            itemView.findViewById<DividerView>(DebugR.id.strokeLine1).visibility = View.GONE
        else
            itemView.findViewById<DividerView>(DebugR.id.strokeLine1).visibility = View.VISIBLE

        if (isLast)
            itemView.findViewById<DividerView>(DebugR.id.strokeLine2).visibility = View.GONE
        else
            itemView.findViewById<DividerView>(DebugR.id.strokeLine2).visibility = View.VISIBLE

    }

}
