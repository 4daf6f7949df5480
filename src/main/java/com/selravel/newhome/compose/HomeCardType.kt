/*
 * Derives string keys for home cards from their kind.
 */
package com.selravel.newhome.compose

fun HomeCard.cardTypeKey(): String = when (this) {
    is HomeCard.Prayer -> "verse_card"
    is HomeCard.Devotional -> "devotion_card"
    is HomeCard.ReadingPlan -> "plan_card"
    is HomeCard.Quiz -> "quiz_card"
    is HomeCard.QuickEntry -> "tile_row"
}

/**
 * Plan cards append planId, so planId "p1" gives plan_card_p1 and several plan cards stay
 * distinct.
 */
fun HomeCard.uniqueCardKey(): String = when (this) {
    is HomeCard.ReadingPlan -> "${cardTypeKey()}_${data.planId}"
    else -> cardTypeKey()
}
