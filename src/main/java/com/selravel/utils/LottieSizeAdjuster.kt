/*
 * Resizes a Lottie view to the full screen width while keeping the animation's aspect ratio.
 */
package com.selravel.utils

import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.selravel.base.App
import logging2.Logger2

object LottieSizeAdjuster {
    private val TAG = LottieSizeAdjuster::class.java.simpleName
    /**
     * Scale lottie anim view,then make it fill to screen width.
     */
    fun fitToScreenWidth(
        lottieView: LottieAnimationView,
        lottieWidth: Float,
        lottieHeight: Float
    ) {
        val layoutParams: ViewGroup.LayoutParams = lottieView.layoutParams
        val screenWidth = DimenUtils.getScreenWidth(App.appContext).toFloat()
        // For example, with a 1080 screen and a 375 x 812 animation, 1080 * 812 / 375 = 2338.56,
        // which is truncated to 2338 px. lottieWidth must be nonzero.
        val height = screenWidth * lottieHeight / lottieWidth
        Logger2.e(TAG, "onCreate: screenWidth = $screenWidth, screenHeight = $height")
        layoutParams.width = screenWidth.toInt()
        layoutParams.height = height.toInt()
        // Reassigning the params makes the view apply the new size. The view must already have
        // layout params when this runs.
        lottieView.layoutParams = layoutParams
    }
}
