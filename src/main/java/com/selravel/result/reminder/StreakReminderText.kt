/*
 * Formats a template and records where the time value ended up, so callers can colour it.
 * TIME_MARKER is passed as the first format argument and nextDay as the second. Each marker
 * occurrence is then replaced by the time, and its range is noted.
 */
package com.selravel.result.reminder

import java.util.Locale

data class StreakReminderText(
    val text: String,
    val timeRanges: List<IntRange>,
) {
    companion object {
        // Stands in for the time while formatting so its positions can be found afterwards.
        private const val TIME_MARKER = "\u0001streak_reminder_time\u0002"

        fun format(
            template: String,
            time: String,
            nextDay: Int = 0,
            locale: Locale = Locale.getDefault(),
        ): StreakReminderText {
            // For example, the template "At %1$s" with time "9:00" gives "At 9:00" and the range
            // 3..6.
            val raw = String.format(locale, template, TIME_MARKER, nextDay)
            val text = StringBuilder()
            val ranges = mutableListOf<IntRange>()
            var cursor = 0
            while (true) {
                val markerPos = raw.indexOf(TIME_MARKER, startIndex = cursor)
                if (markerPos < 0) {
                    text.append(raw, cursor, raw.length)
                    break
                }
                text.append(raw, cursor, markerPos)
                val start = text.length
                text.append(time)
                if (time.isNotEmpty()) {
                    // An empty time adds no range, so nothing gets styled for it.
                    ranges += start until text.length
                }
                // The search resumes after the marker, so several occurrences are each replaced.
                cursor = markerPos + TIME_MARKER.length
            }
            return StreakReminderText(
                text = text.toString(),
                timeRanges = ranges,
            )
        }
    }
}
