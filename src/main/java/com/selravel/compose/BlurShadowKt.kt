/*
 * Adds a blurred, rounded-rectangle shadow behind the modified element. It does this by appending
 * a BlurShadowElement that carries the colour, blur radius, corner radius, offsets and alpha
 * provider.
 */
package com.selravel.compose

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * This is one shared instance, so every caller that keeps the default passes an identical lambda,
 * and the reference check in BlurShadowNode.update finds no alpha change.
 */
private val defaultAlpha: () -> Float = { 1f }

fun Modifier.blurShadow(
    cornerRadius: Dp,
    color: Color,
    blurRadius: Dp,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    alpha: () -> Float = defaultAlpha,
): Modifier =
    this then
        BlurShadowElement(
            color = color,
            blurRadius = blurRadius,
            cornerRadius = cornerRadius,
            offsetX = offsetX,
            offsetY = offsetY,
            alpha = alpha,
        )
