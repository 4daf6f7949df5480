/*
 * Bundles every callback a home card can fire, each defaulting to a no-op so callers pass only the
 * handlers they use; quiz options pass an Int, quick entries pass their type, and reading plans
 * pass a String.
 */
package com.selravel.newhome.compose

data class HomeCardActions(
    val onHeaderImageClick: () -> Unit = {},
    val onMoodClick: () -> Unit = {},
    val onCopyClick: () -> Unit = {},
    val onShareClick: () -> Unit = {},
    val onFavoriteClick: () -> Unit = {},
    val onPrayerStartClick: () -> Unit = {},
    val onPrayerDoneClick: () -> Unit = {},
    val onDevotionalStartClick: () -> Unit = {},
    val onDevotionalDoneClick: () -> Unit = {},
    val onQuizOptionClick: (Int) -> Unit = {},
    val onQuizCardClick: () -> Unit = {},
    val onQuizDoneClick: () -> Unit = {},
    val onQuickEntryClick: (QuickEntryItem.Type) -> Unit = {},
    val onReadingPlanClick: (String) -> Unit = {},
    val onCardExposed: (String, String) -> Unit = { _, _ -> }
)
