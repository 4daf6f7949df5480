/*
 * Animation interpolator that maps input through a two-piece exponential curve, scaled so that
 * input 0 gives 0 and input 1 gives 1.
 */
package com.selravel.utils

import android.view.animation.Interpolator

class ExponentialInterpolator() : Interpolator {
    private val tag = ExponentialInterpolator::class.java.simpleName

    override fun getInterpolation(input: Float): Float {
        val output = SCALE * exponentialCurve(input)
        return if (output > 0) output + OFFSET else output
    }

    companion object {

        private var SCALE = 1f / exponentialCurve(1f)
        private var OFFSET =
            1f - SCALE * exponentialCurve(1f)

        private fun exponentialCurve(x: Float): Float {
            val c = 8.0f
            // The two branches meet at input 0.125, where c * x = 1. After that point, the second
            // branch rises more and more slowly toward its limit.
            return if (x * c < 1.0f)
                x * c - (1.0f - Math.exp((-(c * x)).toDouble()).toFloat())
            else
                0.36787945f + 0.63212055f * (1.0f - Math.exp(1.0 - (c * x).toDouble()).toFloat())
        }
    }
}
