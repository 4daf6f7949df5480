/*
 * Gives the number a scale bounce that overshoots and then settles at 1, but only when the number
 * changes.
 */
package com.selravel.result.streak

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import kotlinx.coroutines.delay

internal suspend fun numberScaleAnimation(
    numberChanges: Boolean,
    numberScale: Animatable<Float, AnimationVector1D>,
) {
    if (!numberChanges) return

    delay(550L)
    numberScale.animateTo(
        1f,
        keyframes {
            durationMillis = 450
            // Keyframe times count from the end of the delay, so this peak lands 800 ms after the
            // call.
            1.16f at 250
            .97f at 350
            1f at 450
        }
    )
}
