/*
 * RecyclerView adapter over a mutable list in which each item carries its own viewType. Types 1 to
 * 5 map to holders, and an unknown type falls back to the title holder. Only types 2 and 3 get
 * data on bind: their content is cast to String or QuoteLikeData, and a mismatch throws
 * ClassCastException. addOneData and removeAll change the list and send the matching notification.
 */
package com.selravel.quote.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.selravel.bean.db.model.QuoteLikeData
import listdata.ListItem as QuoteItem

class QuoteAdapter(
    var datas: MutableList<QuoteItem<*>> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return datas.size
    }

    override fun getItemViewType(position: Int): Int {
        return datas[position].viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> QuoteFeelTitleHolder(parent)
            2 -> QuoteSelectedHolder(parent)
            3 -> QuoteContentHolder(parent)
            4 -> QuoteFunctionHolder(parent)
            5 -> QuoteSelectHolder(parent)
            else -> QuoteFeelTitleHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            2 -> {
                (holder as QuoteSelectedHolder).setData(datas[position].content as String)
                }
            3 -> {(holder as QuoteContentHolder).setData(datas[position].content as QuoteLikeData)}
        }
    }

    fun addOneData(data: QuoteItem<*>) {
        datas.add(data)
        // After the add, lastIndex is the new item's position, for example 4 when the list grows
        // from 4 to 5 items.
        notifyItemInserted(datas.lastIndex)
    }

    fun removeAll() {
        // The size must be read before clear(); read afterwards it would be 0 and the removal
        // range would be empty.
        val size = datas.size
        datas.clear()
        notifyItemRangeRemoved(0, size)
    }
}
