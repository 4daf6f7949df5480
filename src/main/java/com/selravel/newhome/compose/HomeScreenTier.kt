/*
 * Layout values for each screen-size tier: the top image's aspect ratio, how much of the width a
 * card takes, and the panel padding. The compact tier shows a square top image, centered and
 * fitted. Wider tiers crop it and use the shared top-level alignment.
 */
package com.selravel.newhome.compose

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale

internal enum class HomeScreenTier(
    val topImageAspect: Float,
    val cardWidthFraction: Float,
    val panelPadding: Int,
) {
    COMPACT(
        topImageAspect = 1f,   // 1:1 square
        cardWidthFraction = 1f,
        panelPadding = 16,
    ),
    MEDIUM(
        topImageAspect = 1.4705882f,
        cardWidthFraction = 0.75f,
        panelPadding = 24,
    ),
    EXPANDED(
        topImageAspect = 1.4705882f,
        cardWidthFraction = 0.6666667f,
        panelPadding = 24,
    );

    val topImageAlignment: Alignment
        get() = if (this == COMPACT) Alignment.Center else com.selravel.newhome.compose.topImageAlignment
    val topImageScale: ContentScale
        get() = if (this == COMPACT) ContentScale.Fit else ContentScale.Crop
}
