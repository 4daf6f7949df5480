/*
 * Carries the prompt mode, time and next day; defaults give LEGACY with blank time.
 */
package com.selravel.result.reminder

data class StreakReminderState(
    val mode: Mode = Mode.LEGACY,
    val night: Boolean = false,
    val time: String = "",
    val nextDay: Int = 0,
) {
    enum class Mode {
        LEGACY,
        FLOAT_WINDOW,
        NEEDS_ENABLE,
        SEE_YOU,
    }
}
