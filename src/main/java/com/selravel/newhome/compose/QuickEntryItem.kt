/*
 * Pairs a quick-entry type (quiz, Bible, or search) with its drawable icon and label.
 */
package com.selravel.newhome.compose

import androidx.annotation.DrawableRes

data class QuickEntryItem(
    val type: Type,
    @DrawableRes val icon: Int,
    val label: String
) {
    enum class Type {
        QUIZ,
        BIBLE,
        SEARCH
    }
}
