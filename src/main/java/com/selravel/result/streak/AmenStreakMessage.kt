/*
 * Pairs a streak message type with a milestone day count, which defaults to 0.
 */
package com.selravel.result.streak

data class AmenStreakMessage(
    val type: AmenStreakMessageType,
    val milestoneDays: Int = 0
)
