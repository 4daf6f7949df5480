/*
 * Pairs a possibly null bitmap with a flag marking a fallback result.
 */
package com.selravel.newhome.compose

import androidx.compose.ui.graphics.ImageBitmap

data class VodImageResult(
    val bitmap: ImageBitmap?,
    val fallback: Boolean
)
