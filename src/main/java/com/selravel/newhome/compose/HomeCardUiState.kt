/*
 * Holds the home header, ordered card list and exposure settings, and can reset prayer cards to
 * morning.
 */
package com.selravel.newhome.compose

data class HomeCardUiState(
    val header: HomeHeaderData? = null,
    val cards: List<HomeCard> = emptyList(),
    val exposureEnabled: Boolean = false,
    val exposureSessionId: String? = null
) {
    /**
     * Returns a copy where each Prayer card becomes MORNING, not done, with an emptied desc; other
     * cards keep their place.
     */
    fun withMorningPrayers(): HomeCardUiState = copy(
        cards = cards.map { card ->
            when (card) {
                is HomeCard.Prayer -> HomeCard.Prayer(
                    card.data.copy(slot = PrayerCardData.PrayerSlot.MORNING, done = false, desc = "")
                )
                else -> card
            }
        }
    )
}
