package com.selravel.debug

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.selravel.utils.DimenUtils

class StatusBarView : View {
    val TAG: String = StatusBarView::class.java.simpleName
    var statusBarHeight = 24

    constructor(context: Context, set: AttributeSet?) : this(context, set, 0)
    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i) {
        statusBarHeight = DimenUtils.getStatusBarHeight(context)
    }

    /**
     * Width takes the parent's size under AT_MOST or EXACTLY and falls to 0 only under
     * UNSPECIFIED.
     */
    private fun resolveMeasureSize(i: Int): Int {
        val mode = MeasureSpec.getMode(i)
        val size = MeasureSpec.getSize(i)
        if (mode == MeasureSpec.AT_MOST || mode == MeasureSpec.EXACTLY) {
            return size
        }
        return 0
    }

    /**
     * Height is always statusBarHeight, whatever the parent asks, so the view matches the system
     * status bar.
     */
    override fun onMeasure(i: Int, i2: Int) {
        super.onMeasure(i, i2)
        setMeasuredDimension(resolveMeasureSize(i), statusBarHeight)
    }
}
