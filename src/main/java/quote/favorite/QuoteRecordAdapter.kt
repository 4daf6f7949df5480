/*
 * Shows a flat list of QuoteRecordData rows, all using one holder type. Each row is told whether
 * it is the first or last item in the list.
 */
package quote.favorite

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selravel.bean.db.model.QuoteRecordData
import com.selravel.quote.adapter.QuoteRecordHolder as QuoteRecordViewHolder

class QuoteRecordAdapter(data: List<QuoteRecordData> = emptyList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the RecyclerView; the caller has to trigger a refresh.
     */
    var items: List<QuoteRecordData> = data

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return QuoteRecordViewHolder(parent)
    }

    /**
     * With three items, position 0 gets first = true and position 2 gets last = true; a single
     * item gets both flags.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as QuoteRecordViewHolder).setData(items[position], position == 0, position == items.size - 1)
    }

}
