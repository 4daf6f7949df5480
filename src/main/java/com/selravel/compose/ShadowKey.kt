package com.selravel.compose

import androidx.compose.ui.graphics.Color

/**
 * 判断阴影位图是否有效的键
 */
internal data class ShadowKey(
    val width: Int,
    val height: Int,
    val density: Float,
    val color: Color,
    val blurRadius: Float,
    val cornerRadius: Float,
    val offsetX: Float,
    val offsetY: Float
)
