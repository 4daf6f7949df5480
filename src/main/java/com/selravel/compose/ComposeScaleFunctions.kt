/*
 * Top-level Composable functions that each forward to the qbDp or qbSp extension properties or to
 * rememberThemeColor, so a screen can use a plain call in place of the property syntax. The Int,
 * Float, adaptive and receiver forms give the same value for the same input; for example,
 * adaptiveDp(8) and qbDp(8) both return 8.qbDp.
 */
package com.selravel.compose

import androidx.annotation.AttrRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Function forms of the screen-scaled units of ComposeDimensKt.kt and of the theme colour look-up
// of ThemeColors.kt, as the Compose screens call them.

@Composable
fun qbDpFromInt(value: Int): Dp = value.qbDp

@Composable
fun qbSpFromInt(value: Int): TextUnit = value.qbSp

@Composable
fun qbSpFromFloat(value: Float): TextUnit = value.qbSp

@Composable
fun adaptiveDp(value: Int): Dp = value.qbDp

@Composable
fun adaptiveSp(value: Int): TextUnit = value.qbSp

@Composable
fun adaptiveFractionalDp(value: Float): Dp = value.qbDp

@Composable
fun adaptiveFractionalSp(value: Float): TextUnit = value.qbSp

/**
 * themeColor and color resolve the attribute through the same rememberThemeColor call; they differ
 * only in name.
 */
@Composable
fun themeColor(@AttrRes attr: Int): Color = rememberThemeColor(attr)

@Composable
fun color(@AttrRes attr: Int): Color = rememberThemeColor(attr)

@Composable
@JvmName("qbDpFromIntReceiver")
fun Int.qbDpFromInt(): Dp = qbDp

@Composable
@JvmName("qbSpFromIntReceiver")
fun Int.qbSpFromInt(): TextUnit = qbSp

@Composable
fun qbDp(value: Int): Dp = value.qbDp

@Composable
fun qbDp(value: Float): Dp = value.qbDp

@Composable
fun qbSp(value: Int): TextUnit = value.qbSp

@Composable
fun qbSp(value: Float): TextUnit = value.qbSp
