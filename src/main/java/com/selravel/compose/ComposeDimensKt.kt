package com.selravel.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * This value scaled by [rememberQbScale], as [Dp].
 */
val Float.qbDp: Dp
    /**
     * E.g. with a scale of 1.2, 10.qbDp is 12.dp.
     */
    @Composable get() = (this * rememberQbScale()).dp

/** [Int] receiver variant of [qbDp]. */
val Int.qbDp: Dp
    @Composable get() = (this * rememberQbScale()).dp

/** Mirrors [qbDp] but for text units. */
val Float.qbSp: TextUnit
    /**
     * The scaled dp number is reused as sp, so font scaling applies on top of it.
     */
    @Composable get() = qbDp.value.sp

/** [Int] receiver variant of [qbSp]. */
val Int.qbSp: TextUnit
    @Composable get() = qbDp.value.sp

/**
 * Scale factor of the `base_dpi` dimension (in dp) relative to 360; 1 when `base_dpi` is not positive.
 */
@Composable
fun rememberQbScale(): Float {
    val resources = LocalContext.current.resources
    val smallestScreenWidthDp = resources.configuration.smallestScreenWidthDp
    val density = resources.displayMetrics.density
    // Recomputed only when resources, smallest width or density change.
    return remember(resources, smallestScreenWidthDp, density) {
        // getDimension returns pixels, and dividing by density gives dp. E.g. a base_dpi of 400dp
        // gives a scale of about 1.11.
        val baseDpi = resources.getDimension(R.dimen.base_dpi) / resources.displayMetrics.density
        if (baseDpi <= 0f) 1f else baseDpi / 360f
    }
}
