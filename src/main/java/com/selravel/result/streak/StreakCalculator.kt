/*
 * Builds a StreakProgress from yyyyMMdd check-in dates by turning each one into a UTC epoch day
 * and walking the days in order. A gap of one missing day, or of a missed Saturday plus Sunday, is
 * bridged with rest days. A gap is refused when it would put a rest day in a Sunday-start week
 * that already holds one. Any other gap starts a new segment. The last segment counts as the
 * current streak only if it reaches the as-of day, or the day before it.
 */
package com.selravel.result.streak

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object StreakCalculator {

    /**
     * Dates parse at UTC midnight, so dividing by this value gives a whole epoch day and
     * multiplying by it gives the date back.
     */
    private const val DAY_MILLIS = 86_400_000L

    fun buildSnapshot(
        amenDates: Collection<String>,
        selectedDate: String,
        asOfDate: String?
    ): StreakProgress {
        // Non-lenient, so an impossible value such as month 13 fails instead of rolling over.
        val dayFormat = SimpleDateFormat("yyyyMMdd", Locale.US).apply {
            isLenient = false
            timeZone = TimeZone.getTimeZone("UTC")
        }
        // A null asOfDate means there is no cutoff; an unparsable one throws.
        val asOfDay = asOfDate?.let { value ->
            parseDay(value, dayFormat) ?: error("Invalid as-of date: $value")
        }

        // Unparsable dates are dropped, days after the cutoff are removed, and duplicates collapse
        // before sorting.
        val sortedDays = amenDates
            .mapNotNull { parseDay(it, dayFormat) }
            .filter { asOfDay == null || it <= asOfDay }
            .distinct()
            .sorted()
        val amenDays = sortedDays.toHashSet()
        val restSet = LinkedHashSet<Long>()
        var latestSegmentStart: Long? = null
        var latestSegmentEnd: Long? = null
        var previous: Long? = null
        for (day in sortedDays) {
            val prev = previous
            if (prev == null) {
                latestSegmentStart = day
            } else {
                val gap = day - prev
                // Epoch day 0 is a Thursday (weekdayIndex 4). For example, a Friday at day 1
                // followed by a Monday at day 4 gives gap 3; days 2 and 3 are Saturday and Sunday,
                // so both become rest days.
                val restDays = when {
                    gap == 1L -> emptyList()
                    gap == 2L -> listOf(prev + 1) // 只允许单个空一天
                    // 周六和周日都漏（周五之后直接到周一）时，这两天一起放行。
                    gap == 3L &&
                        weekdayIndex(prev + 1) == 6 &&
                        weekdayIndex(prev + 2) == 0 -> listOf(prev + 1, prev + 2)
                    else -> null
                }
                if (restDays == null) {
                    latestSegmentStart = day
                } else {
                    // 同一周内已经放行过 Rest day 时不再放行。
                    val wouldUseMoreThanTwoRestInSomeWeek = restDays.any { restDay ->
                        startOfWeek(restDay) in restSet.map(::startOfWeek)
                    }
                    // A chain breaks when any bridged day falls in a week that already holds a
                    // rest day. A weekend pair passes this check, because its Saturday and Sunday
                    // fall in different Sunday-start weeks. Days from a refused gap are never
                    // added to restSet.
                    if (wouldUseMoreThanTwoRestInSomeWeek) {
                        // 这里的 segment 表示连续打卡链；超过每周 rest(休息) 额度时旧链断开。
                        latestSegmentStart = day
                    } else {
                        restDays.forEach(restSet::add)
                    }
                }
            }
            // The end moves with every check-in, so after the loop it marks the last day and the
            // start marks where that segment began.
            latestSegmentEnd = day
            previous = day
        }

        val selectedDay = parseDay(selectedDate, dayFormat)
            ?: error("Invalid Amen date: $selectedDate")
        val weekStart = startOfWeek(selectedDay)
        // Each day of the selected Sunday-to-Saturday week is AMEN if checked in, REST if bridged
        // and MISSED otherwise; check-ins after the cutoff count as MISSED.
        val weekDays = (0L..6L).map { offset ->
            val day = weekStart + offset
            when {
                day in amenDays -> AmenWeekDayState.AMEN
                day in restSet -> AmenWeekDayState.REST
                else -> AmenWeekDayState.MISSED
            }
        }

        // Without a check-in on the as-of day, the day before stands in, so a streak lasts until
        // that day ends. For example, a last check-in on day 100 with as-of 101 gives 100, which
        // matches; as-of 102 gives 101, and the streak is 0.
        val effectiveAsOf = asOfDay?.let { if (it in amenDays) it else it - 1 }
        // 只有目前日期正好是 latest segment 的最后一天时，当前 streak 才有效。
        val hasCurrentSegment = latestSegmentEnd != null &&
            (effectiveAsOf == null || latestSegmentEnd == effectiveAsOf)
        // The length spans calendar days, so rest days count: check-ins on days 100 and 102 give
        // 3.
        val segmentDays = if (hasCurrentSegment && latestSegmentStart != null && latestSegmentEnd != null) {
            (latestSegmentEnd - latestSegmentStart + 1).toInt()
        } else {
            0
        }

        // Segment bounds are null when there is no current streak, and progressDays mirrors
        // streakDays.
        return StreakProgress(
            streakDays = segmentDays,
            totalAmenDays = sortedDays.size,
            latestSegmentStart = latestSegmentStart?.takeIf { hasCurrentSegment }?.let { formatDay(it, dayFormat) },
            latestSegmentEnd = latestSegmentEnd?.takeIf { hasCurrentSegment }?.let { formatDay(it, dayFormat) },
            selectedWeekStart = formatDay(weekStart, dayFormat),
            weekDays = weekDays,
            restDates = restSet.mapTo(linkedSetOf()) { formatDay(it, dayFormat) },
            nextMilestone = StreakMilestones.milestoneOrNext(segmentDays),
            progressDays = segmentDays
        )
    }

    private fun parseDay(value: String, format: SimpleDateFormat): Long? {
        // Anything other than exactly eight digits is rejected before parsing, and parse errors
        // become null.
        if (value.length != 8 || !value.all(Char::isDigit)) return null
        return try {
            format.parse(value)?.time?.div(DAY_MILLIS)
        } catch (e: Exception) {
            null
        }
    }

    private fun formatDay(day: Long, format: SimpleDateFormat): String =
        format.format(Date(day * DAY_MILLIS))

    /** Sunday=0 ... Saturday=6（按 UTC epoch day 计算）。 */
    private fun weekdayIndex(day: Long): Int = (((day + 4) % 7) + 7).toInt() % 7

    /** 所在周的周日。 */
    private fun startOfWeek(day: Long): Long = day - weekdayIndex(day).toLong()
}
