/*
 * Row with a clear-history button. Tapping it deletes the stored search history for the given
 * functionName through SearchRepository, then posts an EmptyHolder event for listeners to react
 * to.
 */
package com.selravel.plan.adapter.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.selravel.eventbus.EventSender
import app.model2.EmptyHolder
import app.plan.SearchRepository

import kjv.bible.kingjamesbible.R

class SearchClearHistoryHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(itemView.context)
        .inflate(R.layout.item_plan_search_clear_history, itemView, false)
) {
    fun setData(functionName: String) {
        // Each bind replaces the listener, so it always deletes the history of the latest
        // functionName.
        itemView.findViewById<ImageView>(R.id.tv_clear_his).setOnClickListener {
            SearchRepository.deleteHistory(functionName)
            EventSender.post(EmptyHolder())
        }
    }

}
