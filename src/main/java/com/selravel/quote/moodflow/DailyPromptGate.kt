/*
 * Shows the daily prompt only if there is no check-in today and it was not already shown today.
 */
package com.selravel.quote.moodflow

object DailyPromptGate {
    fun shouldShowToday(
        today: String,
        lastShownDay: String,
        checkedInToday: Boolean,
    ): Boolean = !checkedInToday && lastShownDay != today
}
