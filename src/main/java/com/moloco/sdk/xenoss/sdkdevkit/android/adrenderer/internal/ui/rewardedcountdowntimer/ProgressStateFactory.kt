package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Creates the initial progress state, starting at full progress.
 */
internal object ProgressStateFactory {
    /**
     * Each call returns a new state at 1f, so timers never share progress.
     */
    operator fun invoke(): MutableState<Float> = mutableStateOf(1f)
}
