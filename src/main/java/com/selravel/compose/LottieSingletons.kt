package com.selravel.compose

import androidx.compose.runtime.Composable

/**
 * Shared empty composable content.
 */
object LottieSingletons {
    /**
     * A single stored lambda, so every use passes the same instance.
     */
    val lottieContent: @Composable () -> Unit = {}

}
