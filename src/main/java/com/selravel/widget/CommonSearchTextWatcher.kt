/*
 * Keeps a search view's clear button in step with its input. On every text change it shows or
 * hides the button, tells the view's listener whether the text is empty, and then forwards the
 * text to the input listener.
 */
package com.selravel.widget

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

internal class CommonSearchTextWatcher(private val searchView: CommonSearchView) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!TextUtils.isEmpty(s)) {
            // 搜索内容不为空
            searchView.binding.clear.visibility = View.VISIBLE
            // The listener receives true only when the text is empty, so false here means there is
            // content to clear.
            searchView.showClearContentListener?.invoke(false)
        } else {
            // 搜索内容为空
            searchView.binding.clear.visibility = View.INVISIBLE
            searchView.showClearContentListener?.invoke(true)
        }
        searchView.onInpuListener?.invoke(s)
    }

    override fun afterTextChanged(s: Editable) {}
}
