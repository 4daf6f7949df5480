/*
 * Holds a rendered shadow bitmap, the key it was drawn for, and the left and top margins around
 * the element.
 */
package com.selravel.compose

import android.graphics.Bitmap

internal data class CachedShadow(
    val key: ShadowKey,
    val bitmap: Bitmap,
    val leftInset: Int,
    val topInset: Int,
)
