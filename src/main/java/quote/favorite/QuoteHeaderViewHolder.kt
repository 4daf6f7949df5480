/*
 * A RecyclerView row inflated from the selected-mood layout. Each bind gets its icon resource and
 * its title text from MoodQuoteManager, using the same mood key for both.
 */
package quote.favorite

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quote.MoodQuoteManager
import app.resources.LayoutIds
import app.resources.ResourceIds

/**
 * Shows the chosen mood's icon and title above its quotes.
 */
class QuoteHeaderViewHolder(viewParent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(viewParent.context).inflate(LayoutIds.view_quote_selected,viewParent,false)
) {

    /**
     * Looks both views up by id on every call, so binding a reused holder to another mood
     * overwrites the icon and the title.
     */
    fun bind(mood: String) {
        itemView.findViewById<ImageView>(ResourceIds.selectQuoteIv).setImageResource(MoodQuoteManager.getMoodIconRes(mood))
        itemView.findViewById<TextView>(ResourceIds.selectQuoteTitle).text = MoodQuoteManager.getMoodTitle(mood)
    }
}
