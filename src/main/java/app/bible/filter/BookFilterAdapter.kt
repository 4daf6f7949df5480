/*
 * Shows book filter rows as toggle buttons and keeps each row's selection in its own model object.
 * Binding sets the name and style, and attaches a click handler that flips the model's isSelect
 * and restyles just that view. Selected rows are read back from the adapter's data. Clearing
 * resets every flag and rebinds all rows.
 */
package app.bible.filter

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import app.resources.AttrIds
import app.resources.DimenRes2
import app.resources.LayoutIds
import app.resources.ResourceIds
import com.selravel.base.App
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import shape.RectSolid
import shape.RectStroke
import shape.RoundRectDrawable
import theme2.ThemeHelper

internal class BookFilterAdapter : BaseQuickAdapter<BibleSearchBookFilter, BaseViewHolder>(LayoutIds.layout_bible_search_book_filter_item) {
    private val tag = BookFilterAdapter::class.java.simpleName
    private val theme: ThemeHelper = ThemeHelper.getInstance()

    /**
     * Corner radius and border width are read once from the app context when the adapter is built.
     * The selected style uses the border; the normal style has none.
     */
    private val filterRadius: Float = App.appContext.resources.getDimension(DimenRes2.qb_px_25)
    private val borderWidth: Float = App.appContext.resources.getDimension(DimenRes2.qb_px_1)

    /**
     * Both backgrounds are built anew for each row, since a drawable keeps the bounds and callback
     * of one view. Theme colors are resolved when a row is styled.
     */
    private val normalBackground: Drawable get() = RoundRectDrawable(
        filterRadius,
        RectSolid(theme.getColor(AttrIds.bibleSearchFilterBtnNormalBg)),
        null
    )

    private val selectedBackground: Drawable get() = RoundRectDrawable(
        filterRadius,
        RectSolid(theme.getColor(AttrIds.bibleSearchFilterBtnSelectBg)),
        RectStroke(theme.getColor(AttrIds.bibleSearchFilterBtnSelectBorder), borderWidth)
    )


    /**
     * Runs on every bind, so a recycled view is restyled from the current item's flag and gets a
     * new click listener tied to that item.
     */
    override fun convert(holder: BaseViewHolder, item: BibleSearchBookFilter) {
        val bookNameTv: TextView = holder.getView(ResourceIds.filterBookNameTv)
        bookNameTv.text = item.bookName
        updateItemStyle(bookNameTv, item.isSelect)
        bookNameTv.setOnClickListener {
            onFilterClick(item, this, bookNameTv, it)
        }
    }

    private fun onFilterClick(
        item: BibleSearchBookFilter,
        adapter: BookFilterAdapter,
        bookNameTv: TextView,
        v: View
    ) {
        // The flag is changed in place and no notify is sent, so only the tapped view is restyled.
        // getSelectedBooks still sees the change because it reads these same objects.
        item.isSelect = !item.isSelect
        adapter.updateItemStyle(bookNameTv, item.isSelect)
    }

    // --- Button style ---
    private fun updateItemStyle(bookNameTv: TextView, isSelect: Boolean) {
        if (isSelect) {
            bookNameTv.background = selectedBackground
            bookNameTv.setTextColor(theme.getColor(AttrIds.bibleSearchFilterBtnSelectText))
        } else {
            bookNameTv.background = normalBackground
            bookNameTv.setTextColor(theme.getColor(AttrIds.bibleSearchFilterBtnNormalText))
        }
    }

    fun getSelectedBooks(): List<BibleSearchBookFilter> {
        // Keeps data order, so results follow the order in which books were passed to setBooks.
        return mData.filter { it.isSelect }
    }

    fun clearSelection() {
        mData.forEach {
            it.isSelect = false
        }
        // Every row must be rebound, because the flags changed without touching the views.
        notifyDataSetChanged()
    }

    fun setBooks(data: List<BibleSearchBookFilter>) {
        replaceData(data)
    }
}
