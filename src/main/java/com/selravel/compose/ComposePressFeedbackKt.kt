/*
 * Provides clickable modifiers that swap a background colour, resolved from theme attributes
 * through themeColor, while the element is pressed, drawing no ripple. Each remembers its own
 * MutableInteractionSource and reads the pressed state from it. It picks the colour from that
 * state, then clips, fills and attaches the click handler. pressFeedback also shrinks the element
 * through a graphics layer.
 */
package com.selravel.compose

import androidx.annotation.AttrRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * Rests at the colorAttr colour with its alpha scaled by restingAlpha, and uses the
 * pressedColorAttr colour unscaled while pressed or forcePressed. For example, a 0.8-alpha colour
 * with restingAlpha 0.5 rests at 0.4.
 */
@Composable
fun Modifier.themedPressableBackground(
    @AttrRes colorAttr: Int,
    @AttrRes pressedColorAttr: Int,
    shape: Shape = RectangleShape,
    enabled: Boolean = true,
    onClick: () -> Unit,
    restingAlpha: Float = 1f,
    forcePressed: Boolean = false,
): Modifier {
    // This source is also handed to clickable, so the presses it records drive isPressed.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val active = isPressed || forcePressed
    val baseColor = themeColor(if (active) pressedColorAttr else colorAttr)
    // restingAlpha is applied only while not active.
    val finalColor = if (active) baseColor else baseColor.copy(alpha = baseColor.alpha * restingAlpha)

    return this
        .clip(shape)
        .background(finalColor)
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            enabled = enabled,
            onClick = onClick,
        )
}

/**
 * The themed colour swap of [themedPressableBackground] plus a shrink while pressed: the element
 * scales to 1 - [pressScale] until released, so 0 keeps its size. No ripple is drawn.
 */
@Composable
fun Modifier.pressFeedback(
    @AttrRes normalColorAttr: Int,
    @AttrRes pressedColorAttr: Int,
    shape: Shape = RectangleShape,
    onClick: () -> Unit,
    pressScale: Float = 0.04f,
): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // With the default pressScale of 0.04, the pressed scale is 0.96.
    val scale = if (isPressed) 1f - pressScale else 1f
    return this
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
        .clip(shape)
        .background(themeColor(if (isPressed) pressedColorAttr else normalColorAttr))
        .clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick,
        )
}
