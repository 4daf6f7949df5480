/*
 * Sealed set of home card kinds, each wrapping one card's data, so a when over a HomeCard can
 * cover every kind.
 */
package com.selravel.newhome.compose

sealed interface HomeCard {
    data class Prayer(val data: PrayerCardData) : HomeCard
    data class Devotional(val data: DevotionalCardData) : HomeCard
    data class ReadingPlan(val data: ReadingPlanCardData) : HomeCard
    data class Quiz(val data: DailyQuizCardData) : HomeCard
    data class QuickEntry(val items: List<QuickEntryItem>) : HomeCard
}
