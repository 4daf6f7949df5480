/*
 * Immutable pair of demo tap counters, both starting at zero.
 */
package com.selravel.debug.compose

data class ComposeDemoUiState(
    val tapCount: Int = 0,
    val dialogTapCount: Int = 0
)
