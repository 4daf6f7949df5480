package com.selravel.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.CommonSearchBinding
import theme2.ThemeHelper

/**
 * Search box shared by the search screens: an input field with a search icon and a clear icon
 * that shows while there is text. Text changes go to the input listener, the empty/non-empty
 * state to the edit-empty listener (see CommonSearchTextWatcher).
 */
class CommonSearchView : LinearLayout {
    val binding: CommonSearchBinding

    /** Told true when the field becomes empty, false when it gets text. */
    var showClearContentListener: ((Boolean) -> Unit)? = null

    /** Told each new content of the field. */
    var onInpuListener: ((CharSequence) -> Unit)? = null

    private var clearListener: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        binding = CommonSearchBinding.inflate(LayoutInflater.from(context), this)
        binding.searchEdit.addTextChangedListener(CommonSearchTextWatcher(this))
        // The clear icon empties the field (the watcher then hides the icon) and tells the
        // clear listener.
        binding.clear.setOnClickListener {
            binding.searchEdit.setText("")
            clearListener?.invoke()
        }
    }

    fun setHint(hint: String) {
        binding.searchEdit.hint = hint
    }

    fun getText(): String = binding.searchEdit.text.toString()

    /**
     * Puts the text in the field with the cursor at its end; with submit, runs the search action
     * as if the keyboard's search key was pressed.
     */
    fun setSearchText(text: String, submit: Boolean) {
        binding.searchEdit.setText(text)
        binding.searchEdit.setSelection(binding.searchEdit.text.length)
        if (submit) {
            binding.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
    }

    fun setQuery(text: String, submit: Boolean) {
        setSearchText(text, submit)
    }

    /** Shows or hides the text cursor of the field. */
    fun setCursorVisible(visible: Boolean) {
        binding.searchEdit.isCursorVisible = visible
    }

    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        binding.searchEdit.setOnEditorActionListener(listener)
    }

    fun setClearListener(listener: () -> Unit) {
        clearListener = listener
    }

    fun setInputListener(listener: (CharSequence) -> Unit) {
        onInpuListener = listener
    }

    fun setEditEmptyListener(listener: (Boolean) -> Unit) {
        showClearContentListener = listener
    }

    /** A rounded background in the colour of the theme attribute. */
    fun setShapeBackgroundColor(colorAttr: Int) {
        val shape = GradientDrawable()
        shape.cornerRadius = resources.displayMetrics.density * 20
        shape.setColor(ThemeHelper.getInstance().getColor(colorAttr))
        background = shape
    }

    fun showKeyboard() {
        binding.searchEdit.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.searchEdit, InputMethodManager.SHOW_IMPLICIT)
    }

    fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.searchEdit.windowToken, 0)
        binding.searchEdit.clearFocus()
    }
}
