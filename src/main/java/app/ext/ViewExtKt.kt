/*
 * Helpers for a view's center point, height, top margin and visible/gone state.
 */
package app.ext

import android.graphics.PointF
import android.view.View
import android.view.ViewGroup

fun View.centerPoint(): PointF {
    // x and y include translation, so x 10 with width 40 gives center x 30.
    return PointF(x + width.toFloat() / 2, y + height.toFloat() / 2)
}

fun View.setHeight(height: Int) {
    val lp = this.layoutParams
    // Params of any other type are left as they are, so the call does nothing.
    if (lp is ViewGroup.MarginLayoutParams) {
        lp.height = height
        layoutParams = lp
    }
}

fun View.setTopMargin(topMargin: Int) {
    val lp = layoutParams
    if (lp is ViewGroup.MarginLayoutParams) {
        lp.topMargin = topMargin
        layoutParams = lp
    }
}

fun View.setVisible(isVisible: Boolean) {
    if (isVisible) {
        visibility = View.VISIBLE
    } else {
        visibility = View.GONE
    }
}
