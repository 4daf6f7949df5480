package com.selravel.newhome.compose

import androidx.compose.runtime.Composable

/**
 * One shared instance lets callers pass the same lambda every time.
 */
object HomeCardsComposables {
    // Composable content that draws nothing
    val emptyContent: @Composable () -> Unit = {}
}
