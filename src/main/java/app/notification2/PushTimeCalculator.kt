/*
 * Computes the next 15:30 in a time zone and tells whether a plan day is today and still unshown.
 */
package app.notification2

import java.util.Calendar
import java.util.TimeZone

object PushTimeCalculator {
    fun nextTargetTime(now: Long, timeZone: TimeZone = TimeZone.getDefault()): Long {
        val calendar = Calendar.getInstance(timeZone).apply { timeInMillis = now }
        calendar.set(Calendar.HOUR_OF_DAY, 15)
        calendar.set(Calendar.MINUTE, 30)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        // At or after 15:30:00.000 rolls to tomorrow: now 15:30 exactly gives next day's 15:30,
        // 15:29 gives today's.
        if (calendar.timeInMillis <= now) calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.timeInMillis
    }

    fun isPendingToday(planDay: String?, today: String, lastShownDay: String): Boolean {
        return planDay == today && lastShownDay != today
    }
}
