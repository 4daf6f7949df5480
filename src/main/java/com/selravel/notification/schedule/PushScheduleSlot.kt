/*
 * Describes one push: its id, the action it fires with, when in the day it runs through the closed
 * Timing hierarchy, and a disturbToday flag defaulting to false.
 */
package com.selravel.notification.schedule

data class PushScheduleSlot(
    val pushId: String,
    val action: String,
    val timing: Timing,
    val disturbToday: Boolean = false,
) {
    companion object

    sealed interface Timing {
        data object Morning : Timing
        data object Night : Timing
        data class RelativeToMorning(val hours: Int) : Timing
        data class RelativeToMorningMinutes(val minutes: Int) : Timing
        data class ClockTime(val hour: Int, val minute: Int) : Timing
    }
}
