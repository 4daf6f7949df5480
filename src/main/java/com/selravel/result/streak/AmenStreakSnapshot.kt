/*
 * Carries one computed view of an Amen streak, with dates held as strings.
 */
package com.selravel.result.streak

/**
 * Segment bounds are nullable, e.g. when there is no latest segment.
 */
data class AmenStreakSnapshot(
    val streakDays: Int,
    val totalAmenDays: Int,
    val latestSegmentStart: String?,
    val latestSegmentEnd: String?,
    val selectedWeekStart: String,
    val weekDays: List<AmenWeekDayState>,
    val restDates: Set<String>,
    val nextMilestone: Int,
    val progressDays: Int,
)
