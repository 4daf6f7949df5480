/*
 * Shows a clear-history row in the plan search list. A tap deletes stored search history through
 * SearchRepository, then posts an EmptyHolder on EventBus for listeners.
 */
package app.ui.plansearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.model2.EmptyHolder
import app.plan.SearchRepository
import app.resources.LayoutIds
import app.resources.ResourceIds
import login2.EventBus

class ClearHistoryViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(itemView.context)
        .inflate(LayoutIds.item_plan_search_clear_history, itemView, false)
) {

    fun bind(functionName: String) {
        // The string given to bind is the value later passed to deleteHistory.
        itemView.findViewById<View>(ResourceIds.tv_clear_his).setOnClickListener { onClearClick(functionName, it) }
    }

    private fun onClearClick(keyword: String, view: View?) {
        SearchRepository.deleteHistory(keyword)
        EventBus.post(EmptyHolder())
    }
}
