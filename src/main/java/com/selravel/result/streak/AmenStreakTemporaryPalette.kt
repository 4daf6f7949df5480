/*
 * Holds three colors for milestone and share screen numbers and titles.
 */
package com.selravel.result.streak

import androidx.compose.ui.graphics.Color

internal data class AmenStreakTemporaryPalette(
    /** 里程碑浮层大数字。 */
    val milestoneNumber: Color,
    /** 分享页大数字。 */
    val shareNumber: Color,
    /** 分享页连续祷告。 */
    val shareTitle: Color,
)
