/*
 * Grows a ripple's scale to 4.5 over 600 ms with no pause, so it expands while its alpha fades.
 */
package com.selravel.result.streak

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun rippleScaleAnimation(
    rippleScale: Animatable<Float, AnimationVector1D>,
) {
    rippleScale.animateTo(
        targetValue = 4.5f,
        animationSpec = tween(durationMillis = 600, delayMillis = 0)
    )
}
