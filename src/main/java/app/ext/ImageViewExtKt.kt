/*
 * Adjusts ImageView content: a saturation filter with view alpha, and Glide loads of a drawable
 * resource, plain or tinted through TintedImageTarget. Each load returns early with a log when the
 * context's activity is destroyed, as Glide refuses loads for one, and otherwise shows the view
 * first.
 */
package app.ext

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.TintedImageTarget
import com.bumptech.glide.Glide
import com.selravel.utils.AppUtil
import logging2.Logger2

/**
 * Saturation 0 gives grayscale and 1 leaves colors unchanged.
 */
fun ImageView.applySaturation(sat: Float, alpha: Float) {
    val cm = ColorMatrix()
    cm.setSaturation(sat)
    val filter = ColorMatrixColorFilter(cm)
    colorFilter = filter
    this.alpha = alpha
}

fun ImageView.loadImage(@DrawableRes resId: Int) {
    if (AppUtil.isActivityDestroyed(context)) {
        Logger2.e("ImageView", "context is activity android activity already destroyed")
        return
    }
    visibility = View.VISIBLE
    Glide.with(this)
        .load(resId)
        .into(this)
}

fun ImageView.loadTintedImage(@DrawableRes resId: Int, tintColor: Int) {
    if (AppUtil.isActivityDestroyed(context)) {
        Logger2.e("ImageView", "context is activity android activity already destroyed")
        return
    }
    visibility = View.VISIBLE
    Glide.with(this)
        .load(resId)
        .into(TintedImageTarget(this, tintColor))
}
