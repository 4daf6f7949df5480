/*
 * RecyclerView adapter over a list of QuoteRecordData that creates a QuoteRecordHolder for every
 * row, whatever the view type.
 */
package com.selravel.quote.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selravel.bean.db.model.QuoteRecordData

class QuoteRecordAdapter(var data: List<QuoteRecordData> = emptyList()) : androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun getItemCount() = data.size

    /**
     * The cast holds because onCreateViewHolder only builds QuoteRecordHolder; the first and last
     * flags let the row hide its outer dividers, and with one item both are true.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        (holder as QuoteRecordHolder).setData(data[position], position == 0, position == data.lastIndex)
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return QuoteRecordHolder(parent)
    }
}
