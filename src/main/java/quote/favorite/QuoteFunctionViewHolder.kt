/*
 * Inflates the row with the change-mood and load-more buttons and styles both buttons once at
 * creation. Each tap posts an IntValueEvent through EventDispatcher: 300 for change mood and 200
 * for load more. Whatever reacts to these codes subscribes elsewhere, so the values must match
 * what those listeners expect.
 */
package quote.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ResourceIds
import login2.EventDispatcher
import login2.IntValueEvent
import shape.ViewStyler

class QuoteFunctionViewHolder(viewParent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(viewParent.context).inflate(LayoutIds.view_quote_function,viewParent,false)
) {
    private val TAG: String= QuoteFunctionViewHolder::class.java.simpleName
    /**
     * Styling and click wiring happen once per holder, because the row has no bound data.
     */
    init {
        val changeMoodTv = itemView.findViewById<TextView>(ResourceIds.changeMoodTv)
        val loadingMoreTv = itemView.findViewById<View>(ResourceIds.loadingMoreTv)
        ViewStyler.styleChangeMoodView(changeMoodTv)
        ViewStyler.styleLoadMoreView(loadingMoreTv)
        changeMoodTv.setOnClickListener{
            onChangeMoodClick(it)
        }
        loadingMoreTv.setOnClickListener {
            onLoadMoreClick(it)
        }

    }
    private fun onChangeMoodClick(v: View) {
        EventDispatcher.post(IntValueEvent(300))
    }

    private fun onLoadMoreClick(v: View) {
        EventDispatcher.post(IntValueEvent(200))
    }
}
