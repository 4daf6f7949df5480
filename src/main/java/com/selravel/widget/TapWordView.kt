/*
 * A word chip with a background layer that can be shown, hidden or flashed. setSelect makes that
 * layer fully opaque or fully transparent. Each read of highLightAnim builds a new animator on the
 * same layer that fades in, holds for two steps and fades out. The other setters style the word
 * and toggle the dash.
 */
package com.selravel.widget

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import app.binding.TapWordBinding

class TapWordView : FrameLayout {
    val TAG = TapWordView::class.java.simpleName
    
    /**
     * With attachToRoot true, the views are added to this frame as the property initialises,
     * before the constructor body runs.
     */
    private val binding = TapWordBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * This is only a stored flag. Both setSelect and setTapWordSelect write it, but only setSelect
     * changes the background.
     */
    private var selected = false

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    fun init(context: Context) {

    }

    // 获取动画
    val highLightAnim: ObjectAnimator
        get() = ObjectAnimator.ofFloat(binding.bg, View.ALPHA, 0f, 1f, 1f, 1f, 0f)

    fun setDashVisibility(isShow: Boolean) {
        if (isShow) {
            binding.dash.visibility = View.VISIBLE
        } else {
            binding.dash.visibility = View.GONE
        }
    }

    // 设置背景进行显示
    fun setSelect(isSelected: Boolean) {
        selected = isSelected
        if (isSelected) {
            binding.bg.alpha = 1.0f
        } else {
            binding.bg.alpha = 0.0f
        }
    }

    /**
     * This updates the flag without touching the background alpha.
     */
    fun setTapWordSelect(d: Boolean) {
        selected = d
    }

    fun setText(text: CharSequence) {
        binding.content.text = text
    }

    fun setTextColor(@ColorRes color: Int) {
        binding.content.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setTextSize(@DimenRes id: Int) {
        // The dimension resource is resolved to whole pixels and applied in px, so it is not
        // scaled again by the font-size setting.
        binding.content.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(id).toFloat())
    }
}
