/*
 * Keeps each verse alarm slot's enabled flag, time in minutes of day and user-set flag in
 * PrefsHelper under keys from VerseAlarmSlot, and turns them into settings through
 * PrayAlarmScheduler. The public getter and setters act only while MechanismState.isIndependent()
 * is true; otherwise they return an empty list or false without touching preferences. Each
 * accepted change notifies MechanismState listeners and then requests push registration.
 */
package com.selravel.notification.pray

import com.selravel.notification.schedule.PushRegistrationCoordinator
import prefs.PrefsHelper
import app.reminder.DailyVerseAlarmSetting
import app.reminder.MechanismState
import app.reminder.PrayAlarmScheduler
import app.reminder.StoredVerseAlarmSetting

object VerseAlarmScheduler {
    /**
     * Writes only keys that are absent, so repeated calls never overwrite a stored choice; the
     * time key is not written here, so buildAlarmStates reads it as null until a time is set.
     */
    fun applyDefaults() {
        VerseAlarmSlot.entries.forEach { entry ->
            if (!PrefsHelper.contains(entry.enabledKey)) {
                PrefsHelper.setBoolean(entry.enabledKey, true)
            }
            if (!PrefsHelper.contains(entry.userSetKey)) {
                PrefsHelper.setBoolean(entry.userSetKey, false)
            }
        }
    }

    @JvmStatic
    fun isSlotEnabled(slot: String): Boolean {
        // An unknown slot gives false, while a known slot with no stored flag counts as enabled.
        return VerseAlarmSlot.findBySlot(slot)?.let { PrefsHelper.getBoolean(it.enabledKey, true) }
            ?: false
    }

    @JvmStatic
    fun getScheduledSlots(): List<DailyVerseAlarmSetting> {
        if (MechanismState.isIndependent().not()) return emptyList()
        return buildAlarmStates()
    }

    @JvmStatic
    fun setSlotEnabled(slot: String, enabled: Boolean): Boolean {
        if (MechanismState.isIndependent().not()) return false
        val entry = VerseAlarmSlot.findBySlot(slot) ?: return false
        PrefsHelper.setBoolean(entry.enabledKey, enabled)
        syncPushRegistration()
        return true
    }

    @JvmStatic
    fun setSlotTime(slot: String, timeMinute: Int): Boolean {
        if (MechanismState.isIndependent().not()) return false
        // Valid times are 0 through 1439 minutes; for example 1440 (24:00) is rejected.
        if (timeMinute < 0 || timeMinute >= 1440) return false
        val entry = VerseAlarmSlot.findBySlot(slot) ?: return false
        // The current state comes from the same path as getScheduledSlots, so the new time is
        // compared against the computed setting rather than the raw stored value.
        val currentState = buildAlarmStates().firstOrNull { it.slot == slot } ?: return false
        val nextState = PrayAlarmScheduler.withTimeMinute(currentState, timeMinute)
        // An unchanged result returns true without writing or re-registering.
        if (nextState == currentState) return true
        PrefsHelper.setInt(entry.timeKey, nextState.timeMinute)
        // The userSet flag is taken from the state PrayAlarmScheduler returns, not forced to true
        // here.
        PrefsHelper.setBoolean(entry.userSetKey, nextState.userSet)
        syncPushRegistration()
        return true
    }

    fun buildAlarmStates(): List<DailyVerseAlarmSetting> {
        val storedInputs = VerseAlarmSlot.entries.map { entry ->
            StoredVerseAlarmSetting(
                slot = entry.slot,
                enabled = PrefsHelper.getBoolean(entry.enabledKey, true),
                // Stored minutes outside one day count as unset.
                timeMinute = PrefsHelper.getInt(entry.timeKey, -1).takeIf {
                    it in 0 until 1440
                },
                userSet = PrefsHelper.getBoolean(entry.userSetKey, false),
            )
        }
        return PrayAlarmScheduler.buildAlarmSettings(storedInputs)
    }

    private fun syncPushRegistration() {
        // Listeners are notified before the registration request is made.
        MechanismState.notifyListeners()
        PushRegistrationCoordinator.register()
    }
}
