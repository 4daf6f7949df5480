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
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * Press feedback is only a colour swap. Indication is null, so no ripple is drawn.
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
    // Remembered so the press state survives recomposition and is shared with clickable.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // forcePressed shows the pressed colour without a touch.
    val active = isPressed || forcePressed
    val baseColor = themeColor(if (active) pressedColorAttr else colorAttr)
    // restingAlpha scales only the resting colour, and the pressed colour keeps its own alpha.
    // E.g. alpha 1 with restingAlpha 0.4 gives 0.4.
    val finalColor = if (active) baseColor else baseColor.copy(alpha = baseColor.alpha * restingAlpha)

    // Clip comes first so the background fill follows the shape.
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
