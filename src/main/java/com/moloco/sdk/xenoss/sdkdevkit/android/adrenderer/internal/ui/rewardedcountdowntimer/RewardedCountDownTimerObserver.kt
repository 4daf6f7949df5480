/*
 * Links the countdown to the host lifecycle: ON_STOP sets the timer flag to false and stops the
 * shared Animatable in a coroutine, and ON_START sets it back to true only while progress is above
 * zero.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Observer class to handle lifecycle events for CountDownTimer: pauses and stops the
 * progress animation on stop, and resumes it on start while progress remains.
 */
internal class RewardedCountDownTimerObserver(
    private val scope: CoroutineScope,
    private val progress: Animatable<Float, AnimationVector1D>,
    private val isVisible: MutableState<Boolean>
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                isVisible.setTimerRunning(false)
                // Animatable.stop is a suspend call, so it is launched in the scope instead of
                // being awaited inside the lifecycle callback.
                scope.launch { AnimateProgressLambda(progress).animate() }
            }
            Lifecycle.Event.ON_START -> {
                // At 0f the countdown has ended and is not restarted; at 0.4f it resumes.
                if (progress.value > 0f) {
                    isVisible.setTimerRunning(true)
                }
            }
            else -> {}
        }
    }
}
