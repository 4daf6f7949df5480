/*
 * Fades a ripple's alpha to 0 over 600 ms with no pause, the same duration as the ripple scale, so
 * both end together.
 */
package com.selravel.result.streak

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

internal suspend fun rippleAlphaAnimation(
    rippleAlpha: Animatable<Float, AnimationVector1D>,
) {
    rippleAlpha.animateTo(
        targetValue = 0f,
        animationSpec = tween(durationMillis = 600, delayMillis = 0)
    )
}
