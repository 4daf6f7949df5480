package quote.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import kjv.bible.kingjamesbible.R
import login2.EventDispatcher
import login2.TokenEvent

/**
 * The row of mood choices; a tap posts the mood's key ("0" happy, "1" sad, "2" life, "3" faith,
 * "4" just take a look).
 */
class QuoteExtraViewHolder(viewParent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(viewParent.context).inflate(LayoutIds.view_quote_select,viewParent,false)
) {
    init {
        bindChoice(R.id.happyQsi, "0")
        bindChoice(R.id.sadQsi, "1")
        bindChoice(R.id.lifeQsi, "2")
        bindChoice(R.id.faithQsi, "3")
        bindChoice(R.id.justLookQsi, "4")
    }

    private fun bindChoice(id: Int, mood: String) {
        itemView.findViewById<View>(id).setOnClickListener {
            EventDispatcher.post(TokenEvent(mood))
        }
    }
}
