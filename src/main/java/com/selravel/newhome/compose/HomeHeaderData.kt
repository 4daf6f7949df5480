/*
 * Holds what the home header shows: an optional image, mood icon and emoji, and share and favorite
 * counts held as strings.
 */
package com.selravel.newhome.compose

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.ImageBitmap

data class HomeHeaderData(
    val image: ImageBitmap?,
    val showMood: Boolean,
    @field:DrawableRes @param:DrawableRes val moodIconRes: Int,
    val shareCount: String,
    val favoriteCount: String,
    val favorited: Boolean,
    val moodEmoji: String?
)
