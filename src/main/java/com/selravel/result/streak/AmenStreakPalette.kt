/*
 * Builds the three-color streak palette, using a lighter first color and a darker third color in
 * night mode, and caches it in Compose.
 */
package com.selravel.result.streak

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.selravel.compose.ThemeColors
import app.resources.AttrIds
import app.remind.ThemeManager

internal fun createPalette(black: Boolean): AmenStreakTemporaryPalette {
    return AmenStreakTemporaryPalette(
        Color(if (black) 0xFFFFE2BD else 0xFF4D2916),
        Color(0xFF4D2916),
        Color(if (black) 0xFF222222 else 0xFF333333),
    )
}

@Composable
internal fun rememberAmenStreakTemporaryPalette(): AmenStreakTemporaryPalette {
    val backgroundGray = ThemeColors.themeColor(AttrIds.commonBackgroundGray)
    val isNight = ThemeManager.current().isNight
    // Keyed on both the background gray and the night flag, so the palette is rebuilt when either
    // changes, though only the night flag affects its colors.
    return remember(backgroundGray, isNight) {
        createPalette(isNight)
    }
}
