/*
 * Wraps a full-width drop-down popup holding a radio group for choosing a testament filter. Radio
 * children are matched to the options array by index. A check change closes the popup, passes the
 * matching option to the testament listener, then recolors every button. Showing and dismissing
 * both pass through setPopupVisible, which notifies the show listener, toggles the optional
 * background view and turns the optional arrow view.
 */
package app.bible.filter

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RadioButton
import androidx.core.widget.CompoundButtonCompat
import app.binding.BibleSearchTestamentBinding
import biblesearch.FilterType
import app.resources.AttrIds
import app.resources.StringResources
import com.selravel.base.App
import theme2.ThemeHelper

class TestamentFilterPopup(context: Context) {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val binding: BibleSearchTestamentBinding = BibleSearchTestamentBinding.inflate(inflater)
    private val popupWindow: PopupWindow = PopupWindow(
        binding.root,
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    private var arrowView: View? = null
    private var bgView: View? = null
    private var testamentListener: TestamentFilterListener? = null
    private var showListener: StringRes2? = null
    private val theme = ThemeHelper.getInstance()

    /**
     * The order must match the radio buttons in the layout, since a checked child at index i
     * selects options[i].
     */
    private var options = arrayOf(
        FilterType(
            App.appContext.getString(StringResources.all_testament_short),
            App.appContext.getString(StringResources.all), 1
        ),
        FilterType(
            App.appContext.getString(StringResources.old_testament_short),
            App.appContext.getString(StringResources.old_test), 2
        ),
        FilterType(
            App.appContext.getString(StringResources.new_testament_short),
            App.appContext.getString(StringResources.new_test), 3
        )
    )
    /**
     * These colors are read once, when the popup is built.
     */
    private val selectedColor = theme.getColor(AttrIds.commonThemeGreen)
    private val unselectedColor = theme.getColor(AttrIds.imageColor666)
    private val textColor = theme.getColor(AttrIds.commonTextContentLight)

    init {
        // Runs on every dismissal, including the one made right after a selection.
        popupWindow.setOnDismissListener { setPopupVisible(false) }
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isFocusable = true
        popupWindow.isTouchable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.animationStyle = 0
        // Set up the RadioGroup and listener
        binding.radioGroup.setOnCheckedChangeListener { group, _ ->
            (0 until group.childCount).forEach { index ->
                val radioButton = group.getChildAt(index) as RadioButton
                // Nothing is dismissed or reported when no listener is set, or when a checked
                // child has no matching option. dismiss is called before the callback, so the
                // popup's dismiss handling runs first.
                if (radioButton.isChecked && index < options.size && testamentListener != null) {
                    radioButton.setTextColor(theme.getColor(AttrIds.commonThemeGreen))
                    popupWindow.dismiss()
                    testamentListener?.onTestamentSelected(options[index])
                }
            }
            // Runs after the loop so that every button, not just the checked one, gets its final
            // colors.
            updateButtonColors() // Update colors when selection changes
        }

        // Styles whichever button the layout checks at first.
        updateButtonColors() // Initial color update
    }

    private fun setPopupVisible(isShow: Boolean) {
        showListener?.onPopupShow(isShow)
        if (isShow) {
            binding.radioGroup.setBackgroundColor(theme.getColor(AttrIds.commonAlertBackground))
            bgView?.visibility = View.VISIBLE
            arrowView?.let {
                it.rotation = 180f
            }
        } else {
            bgView?.visibility = View.GONE
            arrowView?.rotation = 0f
        }
    }

    fun updateButtonColors() {
        (0 until binding.radioGroup.childCount).forEach { index ->
            val radioButton = binding.radioGroup.getChildAt(index) as RadioButton
            val buttonDrawable = CompoundButtonCompat.getButtonDrawable(radioButton)
            if (radioButton.isChecked) {
                // SRC_IN keeps the drawable's shape and replaces its colors with the tint. A
                // button without a drawable only gets its text color changed.
                buttonDrawable?.colorFilter =
                    PorterDuffColorFilter(selectedColor, PorterDuff.Mode.SRC_IN)
                radioButton.setTextColor(selectedColor)
            } else {
                buttonDrawable?.colorFilter =
                    PorterDuffColorFilter(unselectedColor, PorterDuff.Mode.SRC_IN)
                radioButton.setTextColor(textColor)
            }
        }
    }

    /**
     * 设置箭头view，用于在显示和隐藏testament picker时改变对应的按钮样式和图标
     */
    fun setArrowView(arrowView: View?) {
        this.arrowView = arrowView
    }

    fun setBackgroundView(bgView: View?) {
        this.bgView = bgView
    }

    fun setShowListener(popupWindowShowListener: StringRes2) {
        showListener = popupWindowShowListener
    }

    fun setTestamentListener(testamentFilterListener: TestamentFilterListener?) {
        testamentListener = testamentFilterListener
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
        setPopupVisible(true)
        popupWindow.showAsDropDown(view)
    }

    interface TestamentFilterListener {
        fun onTestamentSelected(testamentFilter: FilterType?)
    }
}
