/*
 * Gives each weekday in the streak week its state.
 */
package com.selravel.result.streak

enum class AmenWeekDayState {
    AMEN,
    REST,
    MISSED,
}
