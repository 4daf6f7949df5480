/*
 * Starts each streak result animation in its own coroutine on the caller's scope, so they run in
 * parallel and each one is timed only by its own delay.
 */
package com.selravel.result.streak

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.resultStreakAnimations(
    rippleScale: Animatable<Float, AnimationVector1D>,
    rippleAlpha: Animatable<Float, AnimationVector1D>,
    numberChanges: Boolean,
    numberProgress: Animatable<Float, AnimationVector1D>,
    numberScale: Animatable<Float, AnimationVector1D>,
    barProgress: Animatable<Float, AnimationVector1D>,
) {
    // The ripples run even when numberChanges is false, and the other three animations then return
    // at once.
    launch { rippleScaleAnimation(rippleScale) }
    launch { rippleAlphaAnimation(rippleAlpha) }
    launch { numberProgressAnimation(numberChanges, numberProgress) }
    launch { numberScaleAnimation(numberChanges, numberScale) }
    launch { barProgressAnimation(numberChanges, barProgress) }
}
