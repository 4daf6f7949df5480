/*
 * Bundles one day's streak state for the home screen: a snapshot built from the completed dates,
 * plus whether today is one of them.
 */
package com.selravel.newhome.streak

import com.selravel.result.streak.AmenStreakSnapshot
import com.selravel.result.streak.StreakCalculator

data class HomeStreakData(
    val date: String,
    val snapshot: AmenStreakSnapshot,
    val todayCompleted: Boolean,
) {
    companion object {
        /**
         * Today serves as both the selected date and the as-of date, and todayCompleted is a plain
         * membership test on the same dates.
         */
        fun create(dates: Collection<String>, today: String): HomeStreakData {
            return HomeStreakData(
                date = today,
                snapshot = StreakCalculator.buildSnapshot(
                    amenDates = dates,
                    selectedDate = today,
                    asOfDate = today,
                ),
                todayCompleted = today in dates,
            )
        }
    }
}
