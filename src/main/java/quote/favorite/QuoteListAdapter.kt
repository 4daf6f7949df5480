/*
 * A RecyclerView adapter for a mixed list of ListItem entries, where each entry's viewType picks
 * its holder. Types 1 to 5 map to title, header, content, function and extra holders, and unknown
 * types fall back to a title holder. Only header items, with String content, and content items,
 * with QuoteLikeData content, are bound with data; the other rows are static.
 */
package quote.favorite

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selravel.bean.db.model.QuoteLikeData
import listdata.ListItem

class QuoteListAdapter(datas: MutableList<ListItem<*>> = mutableListOf()):
    RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * The list passed in is kept and returned by getItems as the same object, so outside edits
     * need a matching notify call or the view goes out of sync.
     */
    private var items: MutableList<ListItem<*>> = datas

    fun addItem(data: ListItem<*>){
        items.add(data)
        // The new item is the last one, so its position is size - 1.
        notifyItemInserted(items.size-1)
    }

    fun getItems(): MutableList<ListItem<*>> {
        return items
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    /**
     * 移除所有元素，并通知移除的范围
     */
    fun clearItems(){
        // The size is read before clearing, because clear resets it to 0 and the removed range
        // would then be empty.
        val size = items.size
        items.clear()
        notifyItemRangeRemoved(0,size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            2 -> QuoteHeaderViewHolder(parent)
            3 -> QuoteContentViewHolder(parent)
            5 -> QuoteExtraViewHolder(parent)
            1 -> QuoteTitleViewHolder(parent)
            4 -> QuoteFunctionViewHolder(parent)
            else->{
                QuoteTitleViewHolder(parent)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts assume each item's content matches its view type; a mismatch throws
        // ClassCastException.
        when(getItemViewType(position)){
            //数据可能会是任意类型，但是只有两项可能
            2->{
                holder as QuoteHeaderViewHolder
                val data = items[position].content as String
                holder.bind(data)
            }
            3 ->{
                holder as QuoteContentViewHolder
                val data = items[position].content as QuoteLikeData
                holder.bind2(data)
            }
        }
    }

}
