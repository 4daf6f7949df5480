/*
 * Returns 1 when the snapshot's week contains any rest day, otherwise 0.
 */
package com.selravel.result.streak

internal object AmenRestDayCounter {
    fun countRestDays(snapshot: AmenStreakSnapshot): Int {
        return if (AmenWeekDayState.REST in snapshot.weekDays) 1 else 0
    }
}
