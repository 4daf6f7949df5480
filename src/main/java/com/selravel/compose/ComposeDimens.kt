package com.selravel.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** The app's scaled sizes ([qbDp], [qbSp]) as calls on one name. */
object ComposeDimens {
    @Composable
    fun qbDp(value: Int): Dp = value.qbDp

    @Composable
    fun qbSp(value: Int): TextUnit = value.qbSp
}
