package date.serial

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import kotlinx.serialization.Serializable

/**
 * GMTDate class holds a date-time. No date manipulation routines are included.
 *
 * @property seconds: seconds of date
 * @property minutes: minutes of date
 * @property hours: hour of date
 * @property dayOfWeek: day of week
 * @property dayOfMonth: day of month
 * @property dayOfYear: day of year
 * @property month: month
 * @property year: year
 * @property timestamp: epoch time; dates are ordered by it
 */
@Serializable
public data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long
) : Comparable<GMTDate> {
    /**
     * Ordering uses only timestamp. Dates with equal timestamps compare as 0 even when equals,
     * which checks every field, is false.
     */
    override fun compareTo(other: GMTDate): Int = timestamp.compareTo(other.timestamp)

    public companion object {
        /**
         * Zero [GMTDate] (epoch date)
         */
        public val EPOCH: GMTDate = io.ktor.util.date.GMTDate(0L).run { GMTDate(seconds, minutes, hours, dayOfWeek, dayOfMonth, dayOfYear, month, year, timestamp) }
    }
}
