/*
 * Header row for the quote list. It has no bind method; its only work is to theme the quoteTitleTv
 * background once at construction with the commonChildBackgroundWhite attribute. QuoteAdapter
 * creates it for type 1 and unknown types.
 */
package com.selravel.quote.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import app.remind.ThemeManager

import kjv.bible.kingjamesbible.R

import yuku.alkitab.debug.R.id

class QuoteFeelTitleHolder(viewParent: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(viewParent.context).inflate(R.layout.view_quote_feel_title, viewParent, false)
) {
    val TAG = QuoteFeelTitleHolder::class.java.simpleName
    init {
        ThemeManager.getInstance().setViewBackground(itemView.findViewById<TextView>(id.quoteTitleTv), R.attr.commonChildBackgroundWhite, true)
    }

}
