/*
 * A blank view whose height is the status bar height from DimenUtils and whose width is whatever
 * size the parent offers.
 */
package com.selravel.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.selravel.utils.DimenUtils

class StatusBarView : View {
    val TAG = StatusBarView::class.java.simpleName

    /**
     * This is used as a pixel height, and the constructor always overwrites this starting value.
     */
    var statusBarHeight = 24

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        statusBarHeight = DimenUtils.getStatusBarHeight(context)
    }

    /**
     * 将MeasureSpec的高或宽信息提取出来
     */
    private fun measuredSize(measureSpec: Int): Int {
        return MeasureSpec.getSize(measureSpec)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The width is the spec's size whatever its mode, so under an UNSPECIFIED spec it can be
        // 0. The height ignores the parent's spec entirely.
        setMeasuredDimension(measuredSize(widthMeasureSpec), statusBarHeight)
    }
}
