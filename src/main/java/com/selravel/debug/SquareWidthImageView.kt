/*
 * Measures as a square whose side is the screen width, read once at construction, whatever size
 * the parent offers.
 */
package com.selravel.debug

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.minovex.library.base.ScreenUtils

class SquareWidthImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    val TAG = SquareWidthImageView::class.java.simpleName
    var screenWidth: Int

    init {
        screenWidth = ScreenUtils.getScreenWidth(context)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // This must follow super.onMeasure, because it overwrites the size that call stored.
        setMeasuredDimension(screenWidth, screenWidth)
    }
}
