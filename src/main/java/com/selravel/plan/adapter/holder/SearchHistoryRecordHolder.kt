/*
 * Shows one past search query as text. Tapping it posts that query in a StringHolder event, the
 * same event type the topic tags post. A history tap and a tag tap therefore reach the same
 * receiver.
 */
package com.selravel.plan.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.selravel.eventbus.EventSender
import app.model2.StringHolder

import kjv.bible.kingjamesbible.R

import yuku.alkitab.debug.R.id

class SearchHistoryRecordHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(itemView.context)
        .inflate(R.layout.item_plan_search_history, itemView, false)
) {
    fun setData(searchContent: String) {
        itemView.findViewById<TextView>(id.searchTv).text = searchContent
        itemView.findViewById<TextView>(id.searchTv).setOnClickListener {
            EventSender.post(StringHolder(searchContent))
        }
    }
}
