/*
 * One mood: a numeric id, string and drawable resource ids, and an emoji.
 */
package com.selravel.quote.moodflow.data

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MoodDefinition(
    val id: Int,
    @StringRes val nameRes: Int,
    val emoji: String,
    @DrawableRes val iconRes: Int
)
