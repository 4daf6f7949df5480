/*
 * A compact row that shows an icon and title read from the MoreFeatures styleable attributes, plus
 * a dot that callers show or hide. No theming is applied at construction. applyTheme must be
 * called to set the icon alpha and to tint the dot and title from theme attributes. setDrawable
 * can later replace the XML icon.
 */
package com.selravel.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.binding.MarksBinding
import app.ext.setVisible
import app.resources.AttrIds
import app.resources.StyleableIds
import theme2.ThemeHelper

class MarksItemView : LinearLayout {
    val TAG: String = MarksItemView::class.java.simpleName
    val binding: MarksBinding

    /**
     * This constructor delegates to the three-argument one with defStyleAttr 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = MarksBinding.inflate(LayoutInflater.from(getContext()), this)
        val typedArray = context.obtainStyledAttributes(attrs, StyleableIds.MoreFeatures)
        // An absent icon attribute yields 0, which is passed unchanged to setImageResource.
        val icon = typedArray.getResourceId(StyleableIds.MoreFeatures_icon, 0)
        binding.marksIv.setImageResource(icon)
        val title = typedArray.getString(StyleableIds.MoreFeatures_title)
        binding.marksTv.text = title
        // The attributes are recycled only after both values have been read, because the typed
        // array must not be used after this.
        typedArray.recycle()
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * This can be called again, for example after a theme change, since every call re-resolves the
     * alpha and tints from the current theme.
     */
    fun applyTheme() {
        val theme = ThemeHelper.getInstance()
        binding.marksIv.alpha = theme.resolveFloat(context, AttrIds.imageAlpha)
        theme.tintBackground(binding.marksDotIv, AttrIds.commonDotRed, true)
        theme.tintText(binding.marksTv, AttrIds.commonTextContentLight, true)
    }

    fun setDotVisible(isShow: Boolean) {
        binding.marksDotIv.setVisible(isShow)
    }

    fun setDrawable(drawable: Drawable){
        binding.marksIv.setImageDrawable(drawable)
    }

}
