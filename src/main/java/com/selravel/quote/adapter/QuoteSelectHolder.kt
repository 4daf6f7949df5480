/*
 * View holder for a mood picker row. Five QuoteSelectItem views, vQuotesMood0 to vQuotesMood4, get
 * the theme's white child background, and each is wired to its own listener. Each listener posts a
 * TokenEvent carrying the matching index, "0" to "4". The holder has no bind method: all setup
 * happens once in init, and the choice is handled wherever the event is received.
 */
package com.selravel.quote.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.remind.ThemeManager
import com.selravel.quote.view.QuoteSelectItem

import kjv.bible.kingjamesbible.R
import yuku.alkitab.debug.R as DebugR

class QuoteSelectHolder(viewParent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(viewParent.context).inflate(R.layout.view_quote_select, viewParent, false)) {
    val TAG: String = QuoteSelectHolder::class.java.simpleName

    init {
        with(ThemeManager.getInstance()) {
            // The five items are collected into one array so the theme color is applied to all of
            // them in a single call.
            val themeWhite = arrayOf<QuoteSelectItem>(
                    itemView.findViewById(DebugR.id.vQuotesMood0),
                    itemView.findViewById(DebugR.id.vQuotesMood1),
                    itemView.findViewById(DebugR.id.vQuotesMood2),
                    itemView.findViewById(DebugR.id.vQuotesMood3),
                    itemView.findViewById(DebugR.id.vQuotesMood4))
            applyBackgroundColors(themeWhite, R.attr.commonChildBackgroundWhite, true)
        }

        itemView.findViewById<QuoteSelectItem>(DebugR.id.vQuotesMood0).setOnClickListener(QuoteSelectOption0ClickListener)
        itemView.findViewById<QuoteSelectItem>(DebugR.id.vQuotesMood1).setOnClickListener(QuoteSelectOption1ClickListener)
        itemView.findViewById<QuoteSelectItem>(DebugR.id.vQuotesMood2).setOnClickListener(QuoteSelectOption2ClickListener)
        itemView.findViewById<QuoteSelectItem>(DebugR.id.vQuotesMood3).setOnClickListener(QuoteSelectOption3ClickListener)
        itemView.findViewById<QuoteSelectItem>(DebugR.id.vQuotesMood4).setOnClickListener(QuoteSelectOption4ClickListener)

    }
}
