/*
 * Resolves theme attributes (colors, drawable ids and alphas) for Compose and remembers each
 * result. In inspection mode the preview style from previewStyleLocal is applied to the local
 * Context through a ContextThemeWrapper. Otherwise colors come from ThemeHelper, and drawables and
 * alphas come from the Context's own theme. themeStyleLocal only acts as a remember key, so a new
 * value forces the lookup to run again.
 */
package com.selravel.compose

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import theme2.ThemeHelper

/**
 * Static local, so changing the provided value recomposes the whole subtree instead of tracking
 * reads. It defaults to the WHITE preview skin's style.
 */
private val previewStyleLocal = staticCompositionLocalOf<Int> {
    previewStyleRes()
}

private fun previewStyleRes(): Int {
    return KjvPreviewSkin.WHITE.styleRes
}

/**
 * The default 0 is only a key; KjvComposeTheme provides the counter value.
 */
private val themeStyleLocal = compositionLocalOf {
    defaultStyleRes()
}

private fun defaultStyleRes(): Int {
    return 0
}

fun getPreviewStyleLocal(): ProvidableCompositionLocal<Int> = previewStyleLocal

fun getThemeStyleLocal(): ProvidableCompositionLocal<Int> = themeStyleLocal

@Composable
fun rememberThemeColorInt(@AttrRes attr: Int): Int {
    val previewStyle = currentPreviewStyleOrZero()
    // Nonzero only in previews; then the color is read from the preview-styled theme instead of
    // ThemeHelper.
    if (previewStyle != 0) {
        val themeContext = LocalContext.current
        return remember(attr, previewStyle) {
            resolveThemeColor(createStyledTheme(themeContext, previewStyle), attr)
        }
    }
    val styleRes = themeStyleLocal.current
    // ThemeHelper is not part of the key, so its color is read again only when styleRes or attr
    // changes.
    return remember(styleRes, attr) {
        ThemeHelper.getInstance().getColor(attr)
    }
}

@Composable
fun rememberThemeColor(@AttrRes attr: Int): Color {
    return Color(rememberThemeColorInt(attr))
}

@DrawableRes
@Composable
fun rememberThemeDrawableRes(@AttrRes attr: Int): Int {
    val themeContext = LocalContext.current
    val previewStyle = currentPreviewStyleOrZero()
    val styleRes = getThemeStyleLocal().current
    return remember(styleRes, attr, previewStyle) {
        val resolvedTheme = if (previewStyle != 0) {
            createStyledTheme(themeContext, previewStyle)
        } else {
            themeContext.theme
        }
        val typedArray = resolvedTheme.obtainStyledAttributes(intArrayOf(attr))
        try {
            // Yields 0 when the attribute does not resolve to a resource.
            typedArray.getResourceId(0, 0)
        } finally {
            typedArray.recycle()
        }
    }
}

@Composable
fun rememberThemeAlpha(@AttrRes attr: Int): Float {
    val themeContext = LocalContext.current
    val previewStyle = currentPreviewStyleOrZero()
    val styleRes = getThemeStyleLocal().current
    return remember(styleRes, attr, previewStyle) {
        val resolvedTheme = if (previewStyle != 0) {
            createStyledTheme(themeContext, previewStyle)
        } else {
            themeContext.theme
        }
        val typedArray = resolvedTheme.obtainStyledAttributes(intArrayOf(attr))
        try {
            // Falls back to 1f (fully opaque) when the attribute is absent.
            typedArray.getFloat(0, 1f)
        } finally {
            typedArray.recycle()
        }
    }
}

private fun resolveThemeColor(theme: Resources.Theme, @AttrRes attr: Int): Int {
    val outValue = TypedValue()
    // Passing true follows attribute references down to the final value before data is read.
    if (theme.resolveAttribute(attr, outValue, true)) {
        return outValue.data
    }
    // Magenta marks an attribute the theme could not resolve.
    return 0xFFFF00FF.toInt()
}

private fun createStyledTheme(context: Context, @StyleRes styleRes: Int): Resources.Theme {
    return ContextThemeWrapper(context, styleRes).theme
}

// A preview skin only applies in inspection mode (previews).
@Composable
private fun currentPreviewStyleOrZero(): Int {
    return if (LocalInspectionMode.current) {
        previewStyleLocal.current
    } else {
        0
    }
}
