/*
 * Inflates the title row and tints the title view's background once, using the common white child
 * background attribute.
 */
package quote.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources.AttrIds
import app.resources.LayoutIds
import app.resources.ResourceIds
import theme2.ThemeHelper

class QuoteTitleViewHolder(viewParent: ViewGroup): RecyclerView.ViewHolder(
    LayoutInflater.from(viewParent.context).inflate(LayoutIds.view_quote_feel_title,viewParent,false)
) {
    private val TAG: String= QuoteTitleViewHolder::class.java.simpleName
    init {
        val view = itemView.findViewById<View>(ResourceIds.quoteTitleTv)
        ThemeHelper.getInstance().tintBackground(view, AttrIds.commonChildBackgroundWhite,true)
    }
}
