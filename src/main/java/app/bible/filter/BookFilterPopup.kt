/*
 * Wraps a full-width drop-down popup that shows the book filter grid and reports the chosen book
 * ids. setBooks builds rows from the internal Bible version, and show toggles the popup under an
 * anchor view. The reset and OK buttons send ids to the result listener. Showing and dismissing
 * both go through setArrowState, which notifies the show listener, shows or hides the optional
 * background view and turns the optional arrow view.
 */
package app.bible.filter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.BibleSearchBookFilterBinding
import app.resources.AttrIds
import app.resources.DimenRes2
import com.minovex.library.base.AndroidUtil
import com.selravel.detail.view.widget.GridSpacingItemDecoration
import shape.RectSolid
import shape.RoundRectDrawable
import shape.ViewStyler
import theme2.ThemeHelper
import versions.BibleVersions

class BookFilterPopup(context: Context) {
    private val adapter = BookFilterAdapter()
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: BibleSearchBookFilterBinding =
        BibleSearchBookFilterBinding.inflate(inflater)
    private var popupWindow: PopupWindow = PopupWindow(
        binding.root,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    private var arrowView: View? = null
    private var bgView: View? = null
    private var showListener: StringRes2? = null
    private var resultListener: ((LinkedHashSet<Int>) -> Unit)? = null
    private val theme = ThemeHelper.getInstance()

    //公共设置
    init {
        // Every dismissal runs this listener, whether it comes from OK, an outside touch or a
        // second show call, so the arrow and background are always reset.
        popupWindow.setOnDismissListener { setArrowState(isShow = false) }
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = 0
        with(binding.booksRv) {
            // The qualifier picks the popup's BookFilterAdapter, because inside with the bare name
            // means the list's own adapter property.
            adapter = this@BookFilterPopup.adapter
            // Uses two columns, which matches the span count given to the spacing decoration
            // below.
            layoutManager = GridLayoutManager(context, 2)
            addItemDecoration(
                GridSpacingItemDecoration(
                    2,
                    AndroidUtil.dpToPx(context, 20),
                    AndroidUtil.dpToPx(context, 10),
                    false
                )
            )
        }
        binding.resetTv.setOnClickListener {
            // Reset clears every row and reports an empty set, but leaves the popup open.
            adapter.clearSelection()
            resultListener?.invoke(linkedSetOf())
        }
        binding.okTv.setOnClickListener {
            // Ids are reported in grid order. The popup then closes, which also runs the dismiss
            // listener.
            resultListener?.invoke(LinkedHashSet(adapter.getSelectedBooks().map { it.bookId }))
            popupWindow.dismiss()
        }
        ViewStyler.applyButtonStyle(binding.okTv)
        val filterRadius: Float = context.resources.getDimension(DimenRes2.qb_px_25)
        // 构建按钮背景
        val normalBackground = RoundRectDrawable(
            filterRadius,
            RectSolid(theme.getColor(AttrIds.bibleSearchFilterBtnNormalBg)),
            null
        )
        binding.resetTv.background = normalBackground
    }

    /**
     * 设置箭头view，用于在显示和隐藏book picker时改变对应的按钮样式和图标
     */
    fun setArrowView(arrowView: View?) {
        this.arrowView = arrowView
    }

    fun setBackgroundView(bgView: View?) {
        this.bgView = bgView
    }

    /**
     * 传入要显示的数据，全部数据和已选中数据
     */
    fun setBooks(
        data: LinkedHashSet<Int>,
        selectBooks: LinkedHashSet<Int>?
    ) {
        val version = BibleVersions.getInternalVersion()
        // Each id becomes a row named by the book's short name, and the row is selected only when
        // selectBooks holds its bookId; a null selectBooks selects nothing. For data {1, 2, 3} and
        // selectBooks {2}, three rows appear in that order with only book 2 selected.
        val data = data.map {
            val book = version.getBook(it)
            BibleSearchBookFilter(book.shortName, it, selectBooks?.contains(book.bookId) == true)
        }
        adapter.setBooks(data)
    }

    fun setResultListener(resultListener: (result: LinkedHashSet<Int>) -> Unit) {
        this.resultListener = resultListener
    }

    fun setShowListener(popupWindowShowListener: StringRes2) {
        showListener = popupWindowShowListener
    }

    /**
     * view要显示在哪个view下面
     */
    fun show(view: View) {
        // A call while the popup is showing only closes it, so repeated taps on the anchor toggle
        // the popup.
        if (popupWindow.isShowing) {
            popupWindow.dismiss()
            return
        }
        // The arrow and background are styled before the popup appears.
        setArrowState(true)
        popupWindow.showAsDropDown(view)
    }

    private fun setArrowState(isShow: Boolean) {
        showListener?.onPopupShow(isShow)
        if (isShow) {
            binding.container.setBackgroundColor(theme.getColor(AttrIds.commonAlertBackground))
            bgView?.visibility = View.VISIBLE
            arrowView?.let {
                it.rotation = 180f
            }
        } else {
            bgView?.visibility = View.GONE
            arrowView?.rotation = 0f
        }
    }
}
