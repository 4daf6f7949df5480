/*
 * Display state for a morning or night prayer card.
 */
package com.selravel.newhome.compose

data class PrayerCardData(
    val slot: PrayerSlot,
    val done: Boolean,
    val desc: String,
    val countdown: String,
) {
    enum class PrayerSlot {
        MORNING,
        NIGHT
    }
}
