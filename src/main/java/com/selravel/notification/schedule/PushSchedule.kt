/*
 * Defines the fixed set of daily push slots and picks which ones make up a day for a given push
 * count. Each slot is an immutable PushScheduleSlot; slotsForDailyCount returns the ordered list
 * for a count, and the other helpers build on it: allPushIds gathers every id the schedule can
 * register, and countEnabledSlots scores the six-slot list against the user's toggles. Offsets
 * from the morning time are checked against minute 1440, so a slot that would reach midnight is
 * rejected rather than wrapped to the next day.
 */
package com.selravel.notification.schedule

/**
 * 決定每天推送的時段及對應的push
 */
object PushSchedule {
    /**
     * Hour offsets after the morning push; their order sets the order of relative slots in the
     * four-push list, and they are the candidates that retryHoursWithinDay filters.
     */
    private val retryHours = listOf(3, 6, 9, 11)

    private val morningSlot = PushScheduleSlot(
        pushId = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION",
        action = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION",
        timing = PushScheduleSlot.Timing.Morning,
    )

    /**
     * Shared by the eight- and six-push lists; the four-push list builds new ones per call, which
     * compare equal because PushScheduleSlot is a data class.
     */
    private val relativeSlot3 = relativeSlot(3)
    private val relativeSlot6 = relativeSlot(6)
    private val relativeSlot9 = relativeSlot(9)
    private val relativeSlot11 = relativeSlot(11)

    /**
     * Fires 270 minutes (4.5 hours) after the morning time and appears only in the eight-push
     * list.
     */
    private val relativeMinutesSlot270 = PushScheduleSlot(
        pushId = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW_REL_270",
        action = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW",
        timing = PushScheduleSlot.Timing.RelativeToMorningMinutes(270),
        disturbToday = true,
    )

    /**
     * 840 minutes is 14 hours after morning; a 10:30 morning gives 630 + 840 = 1470, past 1440, so
     * resolveMinuteOfDay returns null for it.
     */
    private val relativeMinutesSlot840 = PushScheduleSlot(
        pushId = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW_REL_840",
        action = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW",
        timing = PushScheduleSlot.Timing.RelativeToMorningMinutes(840),
        disturbToday = true,
    )

    private val nightSlot = PushScheduleSlot(
        pushId = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1",
        action = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NIGHT1",
        timing = PushScheduleSlot.Timing.Night,
    )

    /**
     * The eight-push list holds every id any count can produce, since the four-push list only
     * reuses the hourly retry ids; the two added ids come from no slot here, so they get cancelled
     * too.
     */
    @JvmStatic
    fun allPushIds(): Set<String> =
        slotsForDailyCount(8)
            .mapTo(mutableSetOf()) { it.pushId }
            .apply {
                add("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW_1130")
                add("android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW_2200")
            }

    /**
     * Keeps the retry hours that still land before midnight; morning 14:30 is minute 870, hour 9
     * adds 540 for 1410 (kept) and hour 11 adds 660 for 1530 (dropped), giving [3, 6, 9].
     */
    @JvmStatic
    fun retryHoursWithinDay(
        morningHour: Int,
        morningMinute: Int,
    ): List<Int> = retryHours.filter { hour ->
        resolveMinuteOfDay(
            morningHour = morningHour,
            morningMinute = morningMinute,
            offsetMinutes = hour * 60,
        ) != null
    }

    /**
     * Count 4 keeps, in retryHours order, only hours found in groupOneRetryHours, between morning
     * and night, so an empty set leaves just those two; count 8 interleaves the minute slots; any
     * other count, including 6 or 0, gives the six-slot list.
     */
    @JvmStatic
    fun slotsForDailyCount(
        dailyPushCount: Int,
        groupOneRetryHours: Set<Int> = setOf(3, 9),
    ): List<PushScheduleSlot> = when (dailyPushCount) {
        4 -> buildList {
            add(morningSlot)
            retryHours
                .filter { it in groupOneRetryHours }
                .forEach { add(relativeSlot(it)) }
            add(nightSlot)
        }
        8 -> listOf(
            morningSlot,
            relativeSlot3,
            relativeMinutesSlot270,
            relativeSlot6,
            relativeSlot9,
            relativeSlot11,
            nightSlot,
            relativeMinutesSlot840,
        )
        else -> listOf(
            morningSlot,
            relativeSlot3,
            relativeSlot6,
            relativeSlot9,
            relativeSlot11,
            nightSlot,
        )
    }

    /**
     * Counts against the six-slot list: morning needs dayEnabled, night needs nightEnabled, and an
     * hourly slot also needs morningHour + hours <= 23, with minutes ignored. Morning hour 14 with
     * both on gives morning, +3, +6, +9 and night = 5, since 14 + 11 = 25.
     */
    @JvmStatic
    fun countEnabledSlots(
        dayEnabled: Boolean,
        nightEnabled: Boolean,
        morningHour: Int,
    ): Int = slotsForDailyCount(6).count { slot ->
        when (val t = slot.timing) {
            PushScheduleSlot.Timing.Morning -> dayEnabled
            PushScheduleSlot.Timing.Night -> nightEnabled
            is PushScheduleSlot.Timing.RelativeToMorning ->
                dayEnabled && t.hours + morningHour <= 23
            is PushScheduleSlot.Timing.RelativeToMorningMinutes ->
                dayEnabled && (morningHour * 60 + t.minutes) < 1440
            is PushScheduleSlot.Timing.ClockTime -> false
            else -> false
        }
    }

    private fun relativeAction(hours: Int): String = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW$hours"

    private fun relativeSlot(hours: Int) = PushScheduleSlot(
        pushId = relativeAction(hours),
        action = "android.media.action.DISPLAY_KJV_OLD_VOD_NOTIFICATION_NEW",
        timing = PushScheduleSlot.Timing.RelativeToMorning(hours),
        disturbToday = true,
    )

    /**
     * Returns the minute of day for morning plus offset, or null once it reaches 1440 or more; no
     * wrap to the next day happens here.
     */
    fun resolveMinuteOfDay(
        morningHour: Int,
        morningMinute: Int,
        offsetMinutes: Int,
    ): Int? {
        val minute = morningHour * 60 + morningMinute + offsetMinutes
        return if (minute < 1440) minute else null
    }
}
