/*
 * Sizes a plain view to the device status bar height: the height comes from DimenUtils when the
 * view is inflated, and the width follows the parent's bounded size or is 0 when the parent leaves
 * it unspecified.
 */
package com.selravel.debug

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.selravel.utils.DimenUtils

class StatusBarView : View {
    val TAG: String = StatusBarView::class.java.simpleName
    /**
     * Starts at 24 but is replaced in the constructor, because the two-argument constructor
     * delegates to the three-argument one.
     */
    var statusBarHeight = 24

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        statusBarHeight = DimenUtils.getStatusBarHeight(context)
    }

    private fun resolveMeasureSize(measureSpec: Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        // An UNSPECIFIED mode, such as inside a horizontal scroll container, falls through and
        // yields width 0.
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            return size
        }
        return 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call runs first and its result is overwritten, so any minimum size or
        // background size is ignored.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(resolveMeasureSize(widthMeasureSpec), statusBarHeight)
    }
}
