/*
 * View holder showing the chosen mood. Init gives vQuotesSelected the theme's green background
 * once, and setData looks up the icon and title for the given mood key from MoodQuoteManager.
 * Record rows use the same lookup, with moodStatus converted to a string.
 */
package com.selravel.quote.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.remind.ThemeManager
import app.quote.MoodQuoteManager
import com.socks.library.KLog

import kjv.bible.kingjamesbible.R
import yuku.alkitab.debug.R as DebugR

class QuoteSelectedHolder(viewParent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(viewParent.context).inflate(R.layout.view_quote_selected, viewParent, false)) {
    val TAG: String = QuoteSelectedHolder::class.java.simpleName


    init {
        ThemeManager.getInstance().applyBackgroundColor(itemView.findViewById<View>(DebugR.id.vQuotesSelected), R.attr.commonThemeGreen, true)
    }


    fun setData(selectMood: String) {
        // Every bind is logged at error level together with the mood key.
        KLog.e(TAG, "mood = $selectMood")
        itemView.findViewById<ImageView>(DebugR.id.ivQuotesSelected).setImageResource(MoodQuoteManager.getMoodIconRes(selectMood))
        itemView.findViewById<TextView>(DebugR.id.selectQuoteTitle).text = MoodQuoteManager.getMoodTitle(selectMood)
    }

}
