/*
 * Wraps Compose content in the app theme. It first provides the theme style key. Inside that it
 * provides a density with font scale pinned to 1, the default font family in the text style, and a
 * ripple indication tinted with the theme's title text color.
 */
package com.selravel.compose

import androidx.compose.foundation.Indication
import androidx.compose.foundation.LocalIndication
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Density
import app.resources.AttrIds

/**
 * themeStyle defaults to the ComposeThemeUtils counter, so incrementing that counter changes the
 * provided key and makes the remembered theme lookups resolve again.
 */
@Composable
fun KjvComposeTheme(
    themeStyle: Int = ComposeThemeUtils.getCounter(),
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(getThemeStyleLocal() provides themeStyle) {
        // Font scale is pinned to 1 regardless of the system setting.
        CompositionLocalProvider(
            LocalDensity provides Density(
                density = LocalDensity.current.density,
                fontScale = 1f
            ),
            LocalTextStyle provides LocalTextStyle.current.copy(fontFamily = FontFamily.Default),
            LocalIndication provides rememberKjvRipple()
        ) {
            content()
        }
    }
}

@Composable
private fun rememberKjvRipple(): Indication {
    val tintColor = rememberThemeColor(AttrIds.commonTextTitle)
    // Keyed on the tint so the ripple is rebuilt only when the resolved color changes.
    return remember(tintColor) {
        ripple(color = tintColor)
    }
}
