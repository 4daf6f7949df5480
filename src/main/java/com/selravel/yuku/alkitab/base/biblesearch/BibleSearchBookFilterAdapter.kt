/*
 * Shows book filter buttons whose look follows each item's isSelect flag, with colors read from
 * the current theme. A tap flips the flag on the item object and restyles only that view, without
 * notifying the adapter. Because the flags live on the items in data, getSelectBooks reads the
 * selection straight from them, and resetSelect clears them and rebinds every row.
 */
package com.selravel.yuku.alkitab.base.biblesearch

import android.graphics.drawable.Drawable
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selravel.base.App
import app.remind.ThemeManager
import shape.RectStroke
import shape.RoundRectDrawable
import shape.RectSolid
import app.bible.filter.BibleSearchBookFilter

import kjv.bible.kingjamesbible.R

class BibleSearchBookFilterAdapter() :
    BaseQuickAdapter<BibleSearchBookFilter, BaseViewHolder>(R.layout.layout_bible_search_book_filter_item) {

    private val TAG = BibleSearchBookFilterAdapter::class.java.simpleName
    private val themeSystem = ThemeManager.getInstance()
    /**
     * Both sizes are read once from App.mContext when the adapter is built, so that context must
     * be set before construction; size1 is the stroke width of the selected border.
     */
    private val size25: Float = App.mContext.resources.getDimension(R.dimen.qb_px_25)
    private val size1: Float = App.mContext.resources.getDimension(R.dimen.qb_px_1)
    /**
     * Built anew for each row, since a drawable keeps the bounds and callback of one view. Theme
     * colors are read when a row is bound.
     */
    private val normalDrawable: Drawable get() =
        RoundRectDrawable(
                size25,
                RectSolid(themeSystem.getThemeColor(R.attr.bibleSearchFilterBtnNormalBg)),
                null
            )

    private val checkDrawable: Drawable get() =
        RoundRectDrawable(
                size25,
                RectSolid(themeSystem.getThemeColor(R.attr.bibleSearchFilterBtnSelectBg)),
                RectStroke(themeSystem.getThemeColor(R.attr.bibleSearchFilterBtnSelectBorder), size1)
            )

    /**
     * Sets the background and the text color together, so a row never shows one state's fill with
     * the other state's text color.
     */
    private fun setUI(view: TextView, checked: Boolean) {
        if (checked) {
            view.background = checkDrawable
            view.setTextColor(themeSystem.getThemeColor(R.attr.bibleSearchFilterBtnSelectText))
        } else {
            view.background = normalDrawable
            view.setTextColor(themeSystem.getThemeColor(R.attr.bibleSearchFilterBtnNormalText))
        }
    }

    /**
     * Returns a new list of the selected items in data order, or an empty list when none are
     * selected.
     */
    fun getSelectBooks(): List<BibleSearchBookFilter> = data.filter { it.isSelect }

    /**
     * The flags are cleared in place, and notifyDataSetChanged makes every visible row bind again,
     * so setUI shows the normal style.
     */
    fun resetSelect() {
        data.forEach {
            it.isSelect = false
        }
        notifyDataSetChanged()
    }

    fun setData(data: MutableList<BibleSearchBookFilter>) {
        setNewData(data)
    }

    /**
     * The listener captures this item, so a tap changes the model object and not just the view; a
     * recycled row reads isSelect again here and so shows the right state.
     */
    override fun convert(helper: BaseViewHolder, item: BibleSearchBookFilter) {
        val bCard: TextView = helper.getView(R.id.filterBookNameTv)
        bCard.text = item.bookName
        setUI(bCard, item.isSelect)
        bCard.setOnClickListener {
            item.isSelect = !item.isSelect
            setUI(bCard, item.isSelect)
        }
    }
}
