/*
 * A settings row that takes its title from the siv_title attribute at inflation. setTitle can
 * replace that title later, and setSummary fills the second text.
 */
package com.selravel.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.binding.SettingItemBinding
import app.resources.StyleableIds

/**
 * settings page item style
 */
class SettingItemView : RelativeLayout {
    val TAG: String = SettingItemView::class.java.simpleName
    var binding: SettingItemBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = SettingItemBinding.inflate(LayoutInflater.from(getContext()), this)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.SettingItemView)
        // The title is null when siv_title is absent, which leaves the text empty until setTitle
        // is called.
        val title = typedArray.getString(StyleableIds.SettingItemView_siv_title)
        binding.titleText.text = title
        // The typed array is recycled right after its only read.
        typedArray.recycle()
    }

    fun setTitle(title: String) {
        binding.titleText.text = title
    }

    fun setSummary(text: String) {
        binding.resultText.text = text
    }

}
