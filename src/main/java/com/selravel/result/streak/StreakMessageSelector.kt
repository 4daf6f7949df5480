/*
 * Chooses the message shown after a result by checking cases in a fixed order, where the first
 * match wins.
 */
package com.selravel.result.streak

import com.selravel.detail.AmenResult

object StreakMessageSelector {
    fun pickMessage(
        snapshot: AmenStreakSnapshot,
        milestoneDays: Int,
        yesterday: String,
        result: AmenResult,
    ): AmenStreakMessage {
        // A result that adds no new date always gets DAILY, whatever the streak.
        if (!result.isNewAmenDate) {
            return AmenStreakMessage(type = AmenStreakMessageType.DAILY)
        }
        if (milestoneDays > 0) {
            return AmenStreakMessage(type = AmenStreakMessageType.MILESTONE, milestoneDays = milestoneDays)
        }
        // Checked before FIRST and BACK, so a progress of 1 after a rest day yesterday gives REST.
        if (snapshot.progressDays > 0 && snapshot.restDates.contains(yesterday)) {
            return AmenStreakMessage(type = AmenStreakMessageType.REST)
        }
        // For example, progressDays 1 with streakDays 1 gives FIRST, and progressDays 1 with
        // streakDays 3 gives BACK.
        if (snapshot.progressDays == 1 && snapshot.streakDays == 1) {
            return AmenStreakMessage(type = AmenStreakMessageType.FIRST)
        }
        if (snapshot.progressDays == 1 && snapshot.streakDays > 1) {
            return AmenStreakMessage(type = AmenStreakMessageType.BACK)
        }
        return AmenStreakMessage(type = AmenStreakMessageType.DAILY)
    }
}
