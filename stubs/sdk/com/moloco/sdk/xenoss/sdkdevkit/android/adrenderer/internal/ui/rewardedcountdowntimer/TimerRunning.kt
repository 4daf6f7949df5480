// A stand-in for a piece of the Moloco SDK (com.moloco.sdk), not the real library.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.rewardedcountdowntimer

import androidx.compose.runtime.MutableState

/** Marks the countdown timer as running or stopped: the state is true while it runs. */
internal fun MutableState<Boolean>.setTimerRunning(running: Boolean) {
    value = running
}
