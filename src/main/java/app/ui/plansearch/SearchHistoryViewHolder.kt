/*
 * Shows one past search term in the plan search list. Tapping it posts the term, wrapped in a
 * StringHolder, on EventBus, and subscribers run the search itself.
 */
package app.ui.plansearch

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model2.StringHolder
import app.resources.LayoutIds
import app.resources.ResourceIds
import login2.EventBus

class SearchHistoryViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(itemView.context)
        .inflate(LayoutIds.item_plan_search_history, itemView, false)
) {

    fun bind(searchContent: String) {
        val searchText =
            itemView.findViewById<TextView>(ResourceIds.searchTv)
        searchText.text = searchContent
        // The listener captures searchContent, so a recycled holder must be bound again before it
        // posts a new term.
        searchText.setOnClickListener { onHistoryClick(searchContent, it) }
    }

    private fun onHistoryClick(keyword: String, view: View?) {
        EventBus.post(StringHolder(keyword))
    }

}
