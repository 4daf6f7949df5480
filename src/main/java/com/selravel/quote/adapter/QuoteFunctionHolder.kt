/*
 * View holder that inflates view_quote_function, styles its two text buttons and wires them to
 * shared click listeners, so a tap on tvQuotesSave posts an event with 300 and a tap on
 * tvQuotesShare posts one with 200.
 */
package com.selravel.quote.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selravel.drawable.DrawableUtils

import kjv.bible.kingjamesbible.R
import yuku.alkitab.debug.R as DebugR

class QuoteFunctionHolder(viewParent: ViewGroup)
    : RecyclerView.ViewHolder(LayoutInflater.from(viewParent.context).inflate(R.layout.view_quote_function, viewParent, false)) {
    val TAG: String = QuoteFunctionHolder::class.java.simpleName

    init {
        DrawableUtils.applyPrimaryStyle(itemView.findViewById<TextView>(DebugR.id.tvQuotesSave))
        DrawableUtils.applySecondaryStyle(itemView.findViewById<TextView>(DebugR.id.tvQuotesShare))

        // Both listeners are stateless singletons, so every holder instance shares the same two
        // listener objects.
        itemView.findViewById<TextView>(DebugR.id.tvQuotesSave).setOnClickListener(QuoteFunctionFirstClickListener)
        itemView.findViewById<TextView>(DebugR.id.tvQuotesShare).setOnClickListener(QuoteFunctionSecondClickListener)


    }
}
