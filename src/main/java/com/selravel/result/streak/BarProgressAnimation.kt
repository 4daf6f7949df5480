/*
 * Animates a bar's progress value up to 1 after a pause, but only when the number changes.
 */
package com.selravel.result.streak

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.delay

internal suspend fun barProgressAnimation(
    numberChanges: Boolean,
    barProgress: Animatable<Float, AnimationVector1D>,
) {
    if (!numberChanges) return

    // Starts at 550 ms and, after the 450 ms tween, ends at 1000 ms.
    delay(550L)
    barProgress.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = 450, delayMillis = 0)
    )
}
