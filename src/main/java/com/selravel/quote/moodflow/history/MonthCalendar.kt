/*
 * Parses a yyyyMM string into a non-lenient Gregorian calendar set to the month's first day, and
 * derives from it a Sunday-first grid of days in month, leading blank cells and week rows. Months
 * and yyyyMMdd dates are compared as fixed-width digit strings, which sort in calendar order. The
 * constructor throws IllegalArgumentException on bad input, while the companion validators turn
 * any parse failure into false.
 */
package com.selravel.quote.moodflow.history

import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

internal const val YEAR_MONTH_LENGTH = 6
private const val DATE_LENGTH = 8
private const val YEAR_PART_LENGTH = 4
private const val MONTH_PART_LENGTH = 2

internal fun yearMonthOf(calendar: Calendar): String =
    String.format(Locale.ROOT, "%04d%02d", calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1)

class MonthCalendar(private val month: String) {

    private val calendar = parseMonthCalendar(month)
    private val daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
    // Leading blank cells before day 1: 0 when the month starts on Sunday, 6 when it starts on
    // Saturday.
    private val firstWeekday = calendar[Calendar.DAY_OF_WEEK] - Calendar.SUNDAY
    // Ceiling of the cell count over seven; a 31-day month starting on Saturday needs (6 + 31 + 6)
    // / 7 = 6 rows.
    val weekCount = (firstWeekday + daysInMonth + ENGLISH_DAYS_OF_WEEK - 1) / ENGLISH_DAYS_OF_WEEK

    fun isMonthInRange(delta: Int, firstMonth: String, lastMonth: String): Boolean {
        // A zero shift, a malformed bound or an inverted range is never navigable.
        if (delta == 0 || !isValidMonth(firstMonth) || !isValidMonth(lastMonth) || firstMonth > lastMonth) {
            return false
        }
        val target = shiftMonth(delta)
        return target in firstMonth..lastMonth
    }

    fun isDayUpTo(today: String, day: Int) =
        day in 1..daysInMonth &&
            isValidDate(today) &&
            month + String.format(Locale.ROOT, "%02d", day) <= today

    fun dayAt(week: Int, column: Int): Int? {
        // With firstWeekday 3, column 3 of week 0 gives day 1, and earlier columns give values
        // below 1, which are returned as null.
        val day = week * ENGLISH_DAYS_OF_WEEK + column - firstWeekday + 1
        return day.takeIf { week in 0 until weekCount && column in 0 until ENGLISH_DAYS_OF_WEEK && it in 1..daysInMonth }
    }

    fun shiftMonth(delta: Int): String {
        val target = calendar.clone() as Calendar
        target.add(Calendar.MONTH, delta)
        return yearMonthOf(target)
    }

    companion object {
        private const val ENGLISH_DAYS_OF_WEEK = 7

        private fun parseMonthCalendar(month: String): Calendar {
            require(month.length == YEAR_MONTH_LENGTH && month.all(Char::isDigit)) { "Expected yyyyMM" }
            val year = month.take(YEAR_PART_LENGTH).toInt()
            val monthNumber = month.takeLast(MONTH_PART_LENGTH).toInt()
            require(year in 1..9999 && monthNumber in 1..12) { "Invalid month" }
            return GregorianCalendar().apply {
                isLenient = false
                clear()
                set(year, monthNumber - 1, 1)
                // Forces the non-lenient calendar to validate its fields.
                timeInMillis
            }
        }

        fun isValidDate(date: String) =
            date.length == DATE_LENGTH &&
                date.all(Char::isDigit) &&
                runCatching {
                    parseMonthCalendar(date.take(YEAR_MONTH_LENGTH)).apply {
                        set(Calendar.DAY_OF_MONTH, date.takeLast(MONTH_PART_LENGTH).toInt())
                        timeInMillis
                    }
                }.isSuccess

        fun isValidMonth(month: String) = runCatching { parseMonthCalendar(month) }.isSuccess

        /** Whether [month] (yyyyMM) is the month of today. */
        fun isCurrent(month: String) = month == yearMonthOf(Calendar.getInstance())
    }
}
