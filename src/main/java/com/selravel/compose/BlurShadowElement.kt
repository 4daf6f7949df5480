/*
 * Holds the blur-shadow settings for a modifier. create builds a BlurShadowNode from them, and
 * update passes the same values to a node Compose already keeps.
 */
package com.selravel.compose

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.unit.Dp

internal data class BlurShadowElement(
    private val color: Color,
    private val blurRadius: Dp,
    private val cornerRadius: Dp,
    private val offsetX: Dp,
    private val offsetY: Dp,
    private val alpha: () -> Float, // 传入 Lambda
) : ModifierNodeElement<BlurShadowNode>() {
    override fun create() = BlurShadowNode(color, blurRadius, cornerRadius, offsetX, offsetY, alpha)
    /**
     * Compose calls this only when the new element is unequal to the old one, and data-class
     * equality compares the alpha lambdas by reference.
     */
    override fun update(node: BlurShadowNode) {
        node.update(color, blurRadius, cornerRadius, offsetX, offsetY, alpha)
    }
}
