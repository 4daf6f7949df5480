/*
 * Animates a number's progress value up to 1 after a pause, but only when the number changes.
 */
package com.selravel.result.streak

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun numberProgressAnimation(
    numberChanges: Boolean,
    numberProgress: Animatable<Float, AnimationVector1D>,
) {
    if (!numberChanges) return

    // Runs from 500 ms to 800 ms, so it starts just before the scale bounce.
    delay(500L)
    numberProgress.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 300, delayMillis = 0)
    )
}
