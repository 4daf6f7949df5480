/*
 * Rebuilds the whole day's push schedule from stored preferences and cancels ids that fall out of
 * it. rebuildSchedule reads the verse and night toggles, counts enabled slots, lets MechanismState
 * choose a policy, picks the slot list, resolves a trigger time for each slot other than morning
 * and night, and drops slots without one. It then stores the count, a bumped generation and the
 * registered ids, cancels every known id outside the playlist, and registers the alarms, the day
 * and night reminders, the quiz push and the mood registration in that order.
 */
package com.selravel.notification.schedule

import alarm.PushAlarmCanceller
import android.content.Context
import com.selravel.notification.pray.VerseAlarmScheduler
import experiments.AbTestRegistry
import experiments.QuizExperiment
import app.notification2.MoodPushManager
import app.notification.AmenDayReminder
import app.notification.AmenNightReminder
import app.notification.QuizReminder
import prefs.PrefsHelper
import push.PushScheduleHelper
import push.PushTracker
import app.push.PushSdk
import app.quiz.notification.BooleanAllCheck
import app.quiz.notification.QuizNotificationScheduler
import app.reminder.MechanismState
import app.reminder.PrayAlarmScheduler
import app.reminder.PrayerPushFactory
import app.streak.remind.StreakFlagOverride
import java.util.Calendar

/**
 * 負責重新排程每天的push，並取消不再使用的push
 */

object PushScheduler {

    /**
     * Synchronized on the object, so two reschedules cannot interleave their generation reads and
     * writes or their cancel and register calls.
     */
    @JvmStatic
    @Synchronized
    fun reschedule(context: Context) {
        StreakFlagOverride.withOverride(AbTestRegistry.isReady()) {
            rebuildSchedule(context)
        }
    }

    private fun rebuildSchedule(context: Context) {
        val verseEnabled = PrefsHelper.getBoolean("verse_notification", true)
        val nightPrayerEnabled = PrefsHelper.getBoolean("key_close_night_prayer", true)

        val warning = AmenDayReminder.getInstance()
        // The day reminder's hour decides how many six-slot entries fit before midnight, and the
        // policy chosen below depends on that count.
        val enabledSlots = PushSchedule.countEnabledSlots(verseEnabled, nightPrayerEnabled, warning.hour)

        val policy = MechanismState.decide(enabledSlots)
        val pushCount = policy.dailyPushCount
        val dailyPushIndependent = policy.mechanism.independentRetrySettings

        // In independent mode each relative slot follows its own stored alarm state, keyed by
        // slot; otherwise the map stays empty and the verse toggle governs every relative slot.
        val verseAlarmMap = if (dailyPushIndependent) {
            VerseAlarmScheduler.applyDefaults()
            VerseAlarmScheduler.buildAlarmStates().associateBy { it.slot }
        } else emptyMap()

        val quizNotificationEnabled = PrefsHelper.getBoolean("key_quiz_notification", false)
        val quizPermitted = quizNotificationEnabled &&
                BooleanAllCheck.allEnabled(QuizExperiment.isEnabled(), true)

        // Retry hours are picked only for the four-push plan with verses on, from hours already
        // narrowed to those before midnight; the empty set otherwise leaves the four-push list
        // with only morning and night.
        val groupOneRetrySet = if (pushCount == 4 && verseEnabled) {
            RetryHourPicker.pickGroupOneRetryHours(
                PushSchedule.retryHoursWithinDay(
                    warning.hour,
                    warning.minute
                )
            )
        } else {
            emptySet()
        }

        val fixedSlots = PushSchedule.slotsForDailyCount(
            dailyPushCount = pushCount,
            groupOneRetryHours = groupOneRetrySet,
        ).filter { slot ->
            when (slot.timing) {
                PushScheduleSlot.Timing.Morning -> verseEnabled
                PushScheduleSlot.Timing.Night -> nightPrayerEnabled
                else -> if (dailyPushIndependent) {
                    val verseSlot = PushScheduleHelper.slotForPush(slot.pushId)
                    verseSlot?.let { verseAlarmMap[it] }?.enabled == true
                } else verseEnabled
            }
        }

        // One timestamp taken up front, so every independent slot computes its next alarm from the
        // same moment.
        val verseTimestamp = System.currentTimeMillis()
        val resolvedTimestamps = fixedSlots
            .filter { it.timing !is PushScheduleSlot.Timing.Morning && it.timing !is PushScheduleSlot.Timing.Night }
            .mapNotNull { slot ->
                val triggerMillis = if (dailyPushIndependent) {
                    val verseSlot = PushScheduleHelper.slotForPush(slot.pushId)
                    verseSlot?.let { verseAlarmMap[it] }?.let { state ->
                        val offset = if (!state.userSet)
                            // The offset applies only when the user has not set this slot's time;
                            // a user-set time gets 0.
                            SlotOffsetCalculator.centeredOffset(slot.pushId, warning.spreadMinutes)
                        else 0
                        PrayAlarmScheduler.computeNextAlarmTime(verseTimestamp, state.timeMinute, offset)
                    }
                } else {
                    // Time is derived from the morning reminder; null when the slot lands past
                    // midnight or has morning or night timing.
                    computeTriggerMillis(slot)
                }
                triggerMillis?.let { slot.pushId to it }
            }.toMap()

        // Morning and night stay without a timestamp because their reminders are scheduled
        // separately below; other slots need a resolved time.
        val playlist = fixedSlots.filter { slot ->
            when (slot.timing) {
                PushScheduleSlot.Timing.Morning, PushScheduleSlot.Timing.Night -> true
                else -> slot.pushId in resolvedTimestamps
            }
        }

        val playlistIds = playlist.mapTo(mutableSetOf()) { it.pushId }
        // Counts rebuilds, starting at 1 when nothing is stored, and is saved together with the
        // policy.
        val newGeneration = PrefsHelper.getInt("key_push_schedule_generation", 0) + 1
        PrefsHelper.putInt("key_push_schedule_daily_count", pushCount)
        PrefsHelper.putInt("key_push_schedule_generation", newGeneration)
        MechanismState.savePolicy(policy, newGeneration)
        PrefsHelper.putString("key_push_registered_ids", playlistIds.joinToString(","))

        // Every known id not in the playlist is cancelled, including the two extra ids from
        // allPushIds, so a slot dropped by a lower count or a disabled toggle stops firing.
        PushSchedule.allPushIds()
            .filter { it !in playlistIds }
            .forEach { staleId ->
                PushSdk.trackEvent(staleId)
                PushAlarmCanceller.cancel(staleId)
            }

        if (verseEnabled) AmenDayReminder.getInstance().scheduleReminder(context)

        // Morning and night have no entry in resolvedTimestamps, so only relative slots get alarms
        // here.
        playlist.forEach { slot ->
            val ts = resolvedTimestamps[slot.pushId]
            if (ts != null) registerAlarm(slot, ts)
        }

        if (nightPrayerEnabled) AmenNightReminder.getInstance().scheduleReminder(context)

        // Quiz push is cancelled when its setting is off, scheduled at the reminder's next time
        // when the experiment check also passes, and otherwise left to QuizReminder.
        if (!quizNotificationEnabled) {
            PushSdk.trackEvent("android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION")
            PushAlarmCanceller.cancel("android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION")
        } else if (quizPermitted) {
            QuizNotificationScheduler.scheduleQuizNotification(
                "android.media.action.DISPLAY_KJV_QUIZ_NOTIFICATION",
                QuizReminder.getInstance().computeNextTriggerTime()
            )
        } else {
            QuizReminder.getInstance().scheduleReminder(context)
        }

        MoodPushManager.updateRegistration(context)
    }

    private fun registerAlarm(slot: PushScheduleSlot, triggerMillis: Long) {
        val alarm = PrayerPushFactory.buildPushData(slot.pushId, slot.action, triggerMillis, slot.disturbToday)
        PushSdk.sendEvent(alarm)
        PushTracker.trackQuizMap(alarm.extension)
    }

    /**
     * Sets the calendar to morning plus offset, or cancels the slot and returns false once that
     * reaches midnight. With hour 8 and no stored enabled key the minute is forced to 0 and the
     * centeredOffset result is added; e.g. 8:00 plus 180 minutes gives 11:00 before that offset.
     */
    private fun applyTimeOfDay(calendar: Calendar, slot: PushScheduleSlot, offsetMinutes: Int): Boolean {
        val warning = AmenDayReminder.getInstance()
        val resetHandled =
            warning.hour == 8 && !PrefsHelper.containsKey(warning.enabledKey)
        val targetMinute = if (resetHandled) 0 else warning.minute
        val minuteOfDay = PushSchedule.resolveMinuteOfDay(
            warning.hour,
            targetMinute,
            offsetMinutes
        ) ?: run {
            PushSdk.trackEvent(slot.pushId)
            PushAlarmCanceller.cancel(slot.pushId)
            return false
        }
        calendar[Calendar.HOUR_OF_DAY] = minuteOfDay / 60
        calendar[Calendar.MINUTE] = minuteOfDay % 60
        if (resetHandled) {
            calendar.add(
                Calendar.MINUTE,
                SlotOffsetCalculator.centeredOffset(slot.pushId, warning.spreadMinutes)
            )
        }
        return true
    }

    private fun computeTriggerMillis(slot: PushScheduleSlot): Long? {
        val calendar = Calendar.getInstance()
        when (val timing = slot.timing) {
            is PushScheduleSlot.Timing.RelativeToMorning -> {
                if (!applyTimeOfDay(calendar, slot, timing.hours * 60)) return null
            }
            is PushScheduleSlot.Timing.RelativeToMorningMinutes -> {
                if (!applyTimeOfDay(calendar, slot, timing.minutes)) return null
            }
            is PushScheduleSlot.Timing.ClockTime -> {
                calendar[Calendar.HOUR_OF_DAY] = timing.hour
                calendar[Calendar.MINUTE] = timing.minute
            }
            else -> return null
        }
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        // A time already passed today moves to tomorrow; a 09:00 slot computed at 10:15 fires
        // 09:00 the next day, while morning and night timings returned null above.
        if (calendar.timeInMillis < System.currentTimeMillis()) {
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return calendar.timeInMillis
    }
}
