/*
 * Renders the plan search screen from a list of verse models, each of which reports its own item
 * type. The types are category rows, a clear-history row that is given the function name, and
 * history records that show the model's value as text. The same type value drives both holder
 * creation and the holder casts in onBindViewHolder.
 */
package com.selravel.plan.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selravel.plan.adapter.holder.PlanSearchCategoryHolder
import com.selravel.plan.adapter.holder.SearchClearHistoryHolder
import com.selravel.plan.adapter.holder.SearchHistoryRecordHolder
import verse.model.VerseModel

class SearchAdapter(private val functionName:String, val datas:List<VerseModel<*>> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG: String = SearchAdapter::class.java.simpleName

    override fun getItemCount(): Int = datas.size

    /**
     * Item types must match the constants below; binding casts the holder based on this value.
     */
    override fun getItemViewType(position: Int): Int = datas[position].getType()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            TYPE_SEARCH_CATEGORY -> (holder as PlanSearchCategoryHolder).setData()
            TYPE_SEARCH_CLEAR_HISTORY -> (holder as SearchClearHistoryHolder).setData(functionName)
            // The stored value is shown through toString, whatever its actual type.
            TYPE_SEARCH_HISTORY -> (holder as SearchHistoryRecordHolder).setData(datas[position].getValue().toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_SEARCH_CATEGORY -> PlanSearchCategoryHolder(parent)
            TYPE_SEARCH_CLEAR_HISTORY -> SearchClearHistoryHolder(parent)
            else -> SearchHistoryRecordHolder(parent)
        }
    }

    companion object {
        //搜索分类
        const val TYPE_SEARCH_CATEGORY = 1

        //搜索历史
        const val TYPE_SEARCH_HISTORY = 3

        //清空历史
        const val TYPE_SEARCH_CLEAR_HISTORY = 2
    }
}
