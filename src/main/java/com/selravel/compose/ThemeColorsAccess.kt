/*
 * An object whose members each delegate to the package-level theme functions, so Compose code can
 * reach them through one name. Each call is fully qualified because the object has members named
 * rememberThemeColor, rememberThemeDrawableRes and rememberThemeAlpha, and an unqualified call
 * inside the object would resolve to that member and call itself. The seven colour members return
 * the same result for the same attribute.
 */
package com.selravel.compose

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/**
 * The current theme's colours, drawables and alphas for Compose code, read from the theme
 * attributes (see the theme functions of ThemeColors.kt); the names are the ones the screens use.
 */
object ThemeColors {

    /**
     * A getter, not a stored value, so every read hands back whatever getPreviewStyleLocal returns
     * at that moment and the object holds no composition local of its own.
     */
    val LocalPreviewSkinStyle: ProvidableCompositionLocal<Int>
        get() = getPreviewStyleLocal()

    @Composable
    fun color(@AttrRes id: Int): Color = com.selravel.compose.rememberThemeColor(id)

    @Composable
    fun themeColor(@AttrRes attr: Int): Color = com.selravel.compose.rememberThemeColor(attr)

    @Composable
    fun attrColor(@AttrRes attr: Int): Color = com.selravel.compose.rememberThemeColor(attr)

    @Composable
    fun rememberThemeColor(@AttrRes attr: Int): Color = com.selravel.compose.rememberThemeColor(attr)

    @Composable
    fun resolve(@AttrRes attr: Int): Color = com.selravel.compose.rememberThemeColor(attr)

    @Composable
    fun resolveColor(@AttrRes attr: Int): Color = com.selravel.compose.rememberThemeColor(attr)

    @Composable
    fun colorOf(@AttrRes attr: Int): Color = com.selravel.compose.rememberThemeColor(attr)

    /**
     * The drawable look-ups return a resource id, not a drawable; iconOf and attrResourceId make
     * the same call.
     */
    @DrawableRes
    @Composable
    fun rememberThemeDrawableRes(@AttrRes attr: Int): Int = com.selravel.compose.rememberThemeDrawableRes(attr)

    @DrawableRes
    @Composable
    fun iconOf(@AttrRes attr: Int): Int = com.selravel.compose.rememberThemeDrawableRes(attr)

    @DrawableRes
    @Composable
    fun attrResourceId(@AttrRes attr: Int): Int = com.selravel.compose.rememberThemeDrawableRes(attr)

    /**
     * floatOf makes the same call as this member and returns the same alpha value.
     */
    @Composable
    fun rememberThemeAlpha(@AttrRes attr: Int): Float = com.selravel.compose.rememberThemeAlpha(attr)

    @Composable
    fun floatOf(@AttrRes attr: Int): Float = com.selravel.compose.rememberThemeAlpha(attr)
}
