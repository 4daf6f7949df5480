/*
 * Shows a list of VerseModel items, picking a view holder from each item's type field.
 * onCreateViewHolder maps the type to a holder class. onBindViewHolder casts the holder back by
 * the same type and passes it either the functionName given at construction or the item's value as
 * text.
 */
package app.plan.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.plansearch.ClearHistoryViewHolder
import app.ui.plansearch.SearchHistoryViewHolder
import app.ui.plansearch.TagCategoryViewHolder
import verse.model.VerseModel

class DataListAdapter(
    private val functionName: String,
    private val datas: MutableList<VerseModel<*>> = arrayListOf() // 数据
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    private val TAG = DataListAdapter::class.java.simpleName

    /**
     * Returns the live list, not a copy; after changing it the caller has to notify the adapter so
     * the rows refresh.
     */
    fun getDatas(): MutableList<VerseModel<*>> {
        return datas
    }

    override fun getItemCount(): Int = datas.size

    override fun getItemViewType(position: Int): Int {
        return datas[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 1 gives tags, 2 clear-history, and 3 and any other type both give a
        // SearchHistoryViewHolder.
        return when (viewType) {
            1 -> TagCategoryViewHolder(parent)
            2 -> ClearHistoryViewHolder(parent)
            3 -> SearchHistoryViewHolder(parent)
            else -> SearchHistoryViewHolder(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast holds only because onCreateViewHolder built the holder from this same type
        // value, so the two mappings must change together.
        when (getItemViewType(position)) {
            1 -> {
                val viewHolder = (holder as TagCategoryViewHolder)
                viewHolder.bindTags()
            }

            2 -> {
                val viewHolder = (holder as ClearHistoryViewHolder)
                viewHolder.bind(functionName)
            }

            3 -> {
                val searchHistoryViewHolder = (holder as SearchHistoryViewHolder)
                searchHistoryViewHolder.bind(datas[position].value.toString())
            }
        }

    }
}
