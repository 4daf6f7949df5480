package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/**
 * Suspend block that stops the running progress animation.
 */
internal class AnimateProgressLambda(private val progress: Animatable<Float, AnimationVector1D>) {
    suspend fun animate() {
        // stop() suspends and leaves the value where it stopped, so a later ON_START can check
        // what remains.
        progress.stop()
    }
}
