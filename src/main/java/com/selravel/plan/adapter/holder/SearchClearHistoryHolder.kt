package com.selravel.plan.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.selravel.eventbus.EventSender
import com.selravel.plan.biz.SearchHistoryStore
import com.selravel.plan.event.ClearSearchHistoryEvent

import kjv.bible.kingjamesbible.R

import yuku.alkitab.debug.R.id

/**
 * Row holding the clear-history button.
 */
class SearchClearHistoryHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(itemView.context)
        .inflate(R.layout.item_plan_search_clear_history, itemView, false)
) {
    fun setData(functionName: String) {
        itemView.findViewById<ImageView>(id.clearHistoryIv).setOnClickListener {
            // The store is cleared before the event is posted, so anything reacting to the event
            // already reads an empty history.
            SearchHistoryStore.clearHistory(functionName)
            EventSender.post(ClearSearchHistoryEvent())
        }
    }

}
